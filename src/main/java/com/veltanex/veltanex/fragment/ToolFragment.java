/*
 * Shows a three-column grid of tool categories and an end date, reloaded from the tool index
 * endpoint on every resume. Taps are routed by ygt_status from that reply. An empty user id sends
 * the user to login. Otherwise status "1" opens EasyTalkActivity for any category, "2" opens it
 * for one category name only, and "0" or "3" show a purchase popup whose free-trial option calls
 * the try-use endpoint. The header button opens the sync popup only for status "1". getDatas
 * refills listBeans, which backs toolAdapter, and updateUI copies the status and the end date into
 * the screen.
 */
package com.veltanex.veltanex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veltanex.veltanex.activity.EasyTalkActivity;
import com.veltanex.veltanex.activity.EasyTalkModuleActActivity;
import com.veltanex.veltanex.activity.EasyTalkModuleCodeActivity;
import com.veltanex.veltanex.activity.EasyTalkPayActivity;
import com.veltanex.veltanex.activity.LoginActivity;
import com.veltanex.veltanex.adapter.ToolAdapter;
import com.veltanex.veltanex.bean.Tools;
import com.veltanex.veltanex.constant.ApiConstant;
import com.veltanex.veltanex.fragment.base.BaseFragment;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.drabeto.learncenter.utils.SPUtils;
import com.veltanex.veltanex.view.RecycleViewDivider;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.jaltalia.lya.R;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//工具界面
public class ToolFragment extends BaseFragment {


    /**
     * Bundle key under which newInstance stores the tag that onCreate reads into citys.
     */
    private static final String ARG_tag = "arg_tag";
    private View view;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_EndTime)
    TextView tv_EndTime;
    @BindView(R.id.tv_buy)
    TextView tv_buy;

    @BindView(R.id.ll_main)
    RelativeLayout ll_main;

    private String citys;


    private List<Tools.ListBean> listBeans = new ArrayList<>();
    private ToolAdapter toolAdapter;
    private Tools tools;
    /**
     * Stays "0" until the first reply arrives, so a logged-in tap before then reaches
     * showPayDialog through the "0" branch of goActivity.
     */
    private String ygt_status = "0";


    public static ToolFragment newInstance(String tag) {
        ToolFragment fragment = new ToolFragment();
        Bundle args = new Bundle();
        args.putString(ARG_tag, tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = getClass().getSimpleName();
        if (getArguments() != null) {
            citys = getArguments().getString(ARG_tag);
        }
    }

    /**
     * Reloads on each resume, so a purchase or login done in another activity is reflected when
     * the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        getDatas();
    }

    /**
     * Both buttons treat an empty user id as logged out and open LoginActivity instead.
     */
    @OnClick({R.id.tv_buy, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_buy:
                if (!SPUtils.getUserID().equals("")) {
                    startActivity(new Intent(getActivity(), EasyTalkPayActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.tv_right:
                if (!SPUtils.getUserID().equals("")) {
                    doSync();
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_tool;
    }

    /**
     * Nothing is loaded here; onResume calls getDatas.
     */
    @Override
    protected void startLoad() {

    }

    @Override
    protected void initData() {
        if (view == null)
            view = getContentView();
        // Three columns per row; nested scrolling is turned off for this grid.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.addItemDecoration(new RecycleViewDivider());
        // The adapter is built over listBeans itself, so getDatas only mutates that list and
        // notifies.
        toolAdapter = new ToolAdapter(listBeans);
        recyclerView.setAdapter(toolAdapter);
        toolAdapter.setOnItemClickListener(new ToolAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A null status (tools.getYgt_status can return one) also sends the user to login,
                // which keeps goActivity from calling equals on null.
                if (!SPUtils.getUserID().equals("") && ygt_status != null) {
                    goActivity(position);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }

            }
        });
    }

    /**
     * pos indexes listBeans. Status "2" opens only the category whose name matches the literal;
     * every other category falls through to the purchase popup. A status outside "0" to "3" does
     * nothing.
     */
    private void goActivity(int pos) {
        if (ygt_status.equals("2")) {
            if (listBeans.get(pos).getClassify_name().equals("根管治疗")) {
                Intent intent = new Intent(getActivity(), EasyTalkActivity.class);
                intent.putExtra("classifyId", listBeans.get(pos).getId());
                startActivity(intent);
            } else {
                //弹出购买
                showPayDialog(ll_main);
            }
        } else if (ygt_status.equals("1")) {
            Intent intent = new Intent(getActivity(), EasyTalkActivity.class);
            intent.putExtra("classifyId", listBeans.get(pos).getId());
            startActivity(intent);
        } else if (ygt_status.equals("3")) {
            //弹出购买框
            showPayDialog(ll_main);
        } else if (ygt_status.equals("0")) {
            //弹出购买
            showPayDialog(ll_main);
        }
    }

    private void doSync() {
        // Only status "1" reaches the sync popup; "0", "2" and "3" get the purchase popup, and any
        // other value does nothing.
        if (ygt_status.equals("1")) {
            showSyncDialog(ll_main);
        } else if (ygt_status.equals("3")) {
            //弹出购买框
            showPayDialog(ll_main);
        } else if (ygt_status.equals("0") || ygt_status.equals("2")) {
            //弹出购买
            showPayDialog(ll_main);
        }
    }

    /**
     * Requests a free trial. On status 200 it opens EasyTalkActivity with the adapter's freeId.
     * msg is toasted whatever the status, and a missing status or msg field ends in the catch
     * without a toast.
     */
    private void userFree() {
        OkGo.<String>post(ApiConstant.sygt_tryUse).tag(this)
                .params("userId", SPUtils.getUserID())
                .params("token", SPUtils.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        loadingDialog.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        String json = response.body();
                        try {
                            JSONObject datas = new JSONObject(json);
                            if (datas.getInt("status") == 200) {
                                Intent intent = new Intent(getActivity(), EasyTalkActivity.class);
                                intent.putExtra("classifyId", toolAdapter.freeId);
                                startActivity(intent);
                            }
                            RxToast.success(datas.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Dims the activity window to 0.7 while the popup shows. The dismiss listener restores 1, so
     * every way of closing it (pay, free trial, close icon, outside tap) undims.
     */
    private void showPayDialog(View view) {
        View popupWindow_view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_easy_talk, null);
        PopupWindow pop = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);//设置获取焦点，以下两行代码有保证点击别的地方PopWindow消失的作用
        pop.setContentView(popupWindow_view);
        pop.setOutsideTouchable(true);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                VeltanexUtil.changeWindowAlfa(1f, getActivity());
            }
        });

        TextView tv_pay = popupWindow_view.findViewById(R.id.tv_pay);
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), EasyTalkPayActivity.class);
                startActivity(intent);
                pop.dismiss();
            }
        });
        final TextView tv_free = popupWindow_view.findViewById(R.id.tv_free);
        // Only status "3" hides the free-trial option; "0" and "2" keep it.
        if (ygt_status.equals("3")) {
            tv_free.setVisibility(View.GONE);
        }
        tv_free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request starts before the popup closes; its result is handled later in
                // userFree's callbacks.
                userFree();
                pop.dismiss();
            }
        });
        ((ImageView) popupWindow_view.findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        VeltanexUtil.changeWindowAlfa(0.7f, getActivity());
        pop.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Same dimming and dismiss handling as showPayDialog. Copy and reset both open
     * EasyTalkModuleActActivity, with reset adding isSys = true; set-my-module opens
     * EasyTalkModuleCodeActivity.
     */
    private void showSyncDialog(View view) {
        View popupWindow_view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_easy_talk_sync, null);
        PopupWindow pop = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);//设置获取焦点，以下两行代码有保证点击别的地方PopWindow消失的作用
        pop.setContentView(popupWindow_view);
        pop.setOutsideTouchable(true);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                VeltanexUtil.changeWindowAlfa(1f, getActivity());
            }
        });

        TextView tv_copy = popupWindow_view.findViewById(R.id.tv_copy);
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), EasyTalkModuleActActivity.class);
                startActivity(intent);
                pop.dismiss();
            }
        });
        TextView tv_reset = popupWindow_view.findViewById(R.id.tv_reset);
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), EasyTalkModuleActActivity.class);
                intent.putExtra("isSys", true);
                startActivity(intent);
                pop.dismiss();
            }
        });
        TextView tv_setMyModule = popupWindow_view.findViewById(R.id.tv_setMyModule);
        tv_setMyModule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                Intent intent = new Intent(getActivity(), EasyTalkModuleCodeActivity.class);
                startActivity(intent);
            }
        });
        ((ImageView) popupWindow_view.findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        VeltanexUtil.changeWindowAlfa(0.7f, getActivity());
        pop.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    //工具首页接口
    private void getDatas() {
        OkGo.<String>post(ApiConstant.sygt_index).tag(this)
                .params("userId", SPUtils.getUserID())
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        loadingDialog.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The grid is emptied and notified before parsing, so a malformed reply
                        // leaves it empty rather than showing stale categories.
                        listBeans.clear();
                        toolAdapter.notifyDataSetChanged();
                        loadingDialog.dismiss();
                        String json = response.body();
                        try {
                            JSONObject datas = new JSONObject(json);
                            // getJSONObject throws when "data" is missing or not an object, and
                            // that skips to the catch.
                            JSONObject data = datas.getJSONObject("data");
                            listBeans.clear();
                            // An empty data object leaves the grid empty and keeps the previous
                            // ygt_status.
                            if (data != null && data.length() > 0) {
                                // gson comes from BaseFragment; it maps the whole data object,
                                // including the list, status and end date.
                                tools = gson.fromJson(data.toString(), Tools.class);
                                listBeans.addAll(tools.getList());
                                updateUI();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                    }
                });
    }


    /**
     * The status is copied before the notify, so rows drawn from here on see the new value.
     */
    private void updateUI() {
        ygt_status = tools.getYgt_status();
        toolAdapter.notifyDataSetChanged();
        // The reply can arrive after unbind has set tv_EndTime to null, so the text is set only
        // while the view is bound.
        if (tv_EndTime != null) {
            tv_EndTime.setText(tools.getEnd_day());
        }
    }
}
