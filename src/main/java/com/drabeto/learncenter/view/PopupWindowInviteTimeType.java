/*
 * Offers a list of time ranges from the server in a full-screen window and reports which one the
 * user confirms. Construction inflates the shared list layout, retitles it, builds the adapter and
 * then starts the request, whose success swaps the adapter's list. Tapping a row moves the one
 * selection flag and stores the item in cutItem. Pressing confirm closes the window and, when an
 * item was tapped, passes its name and id to the listener. Each close runs the listener's cancel
 * hook before anything else.
 */
package com.drabeto.learncenter.view;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabeto.learncenter.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.adapter.base.CustomViewHold;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.EducationDataBean;
import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 时间范围
 */
public class PopupWindowInviteTimeType extends BasedPopupWindow {
    View viewParent;
    View locationView;
    /**
     * Entry the user last tapped; while null, confirm only closes the window.
     */
    public EducationDataBean cutItem;
    View popopView;
    Activity mContext;
    RecyclerView recyclerView;
    List<EducationDataBean> itemDatas;
    private CommonRecycleViewAdapter<EducationDataBean> commonRecycleViewAdapter;
    TextView confrim;
    TextView title_tv;
    private PopupWindowEducationType.ClickCallBack clickCallBack;

    /**
     * Remembers which row to unflag on the next tap; starting at 0 means the first tap always
     * clears row 0.
     */
    private int oldSelect =0;
    public PopupWindowInviteTimeType(Activity context, View viewParent) {
        super(context);
        this.mContext = context;
        this.viewParent = viewParent;
        this.locationView = locationView;
        popopView = LayoutInflater.from(MyApplication.context).inflate(R.layout.pupopwinodw_salary, null);
        initPopupWionw();
        // Ordered after initPopupWionw so the adapter exists when the response arrives.
        getDatas();
    }
    private void initPopupWionw() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView = popopView.findViewById(R.id.recycleView);
        title_tv = popopView.findViewById(R.id.title_tv);
        // Replaces the shared layout's title for the time-range picker.
        title_tv.setText("时间范围");
        confrim = popopView.findViewById(R.id.confrim);
        confrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because of the override below, this close triggers cancleCallBack ahead of the
                // selection report.
                dismiss();
                if (clickCallBack != null && cutItem != null) {
                    // Label comes from getName here, not from the salary or classify fields the
                    // other pickers use; the id is sent as its string form.
                    clickCallBack.selecCallBack(cutItem.getName() , cutItem.getId()+"");
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        popopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Backdrop taps not taken by a child view close the window.
                dismiss();
            }
        });
        update();
        setContentView(popopView);
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<EducationDataBean>(mContext, R.layout.pupopwinodw_condition_text_item, new ArrayList<>()) {
            @Override
            public void bindView(CustomViewHold customViewHold,
                                 final EducationDataBean item, final int position) {
                TextView content = (TextView) customViewHold.getView(R.id.content);
                content.setText(item.getName());
                // Highlight depends only on the item's select flag, so a rebind after
                // notifyItemChanged redraws the new state.
                if (item.isSelect()) {
                    content.setBackgroundResource(R.color.orange);
                    content.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    content.setBackgroundResource(R.color.white);
                    content.setTextColor(Color.parseColor("#3f4344"));
                }
                customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The adapter's own getDatas list is used here, not the popup's fetch
                        // method. Example: with oldSelect 2, tapping row 0 unflags row 2, flags
                        // row 0, refreshes both and sets oldSelect to 0.
                        getDatas().get(oldSelect).setSelect(false);
                        getDatas().get(position).setSelect(true);
                        commonRecycleViewAdapter.notifyItemChanged(oldSelect);
                        commonRecycleViewAdapter.notifyItemChanged(position);
                        oldSelect = position;
                        cutItem = item;
                    }
                });

            }
        };
        recyclerView.setAdapter(commonRecycleViewAdapter);
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // Drops the full-screen window down from viewParent after the base show step.
        showAsDropDown(viewParent);
    }

    public void setClickCallBack(PopupWindowEducationType.ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    @Override
    public void dismiss() {
        // Each close reaches the listener's cancel hook, including the one inside the confirm
        // handler.
        super.dismiss();
           if (clickCallBack != null) {
            clickCallBack.cancleCallBack();
        }

    }

    /**
     * Requests the time ranges with an empty parameter map and pushes the result into the adapter.
     */
    private void getDatas() {
        Map<String, String> parmer = new HashMap();
        HttpMehtod.getInstance().getTimeType(parmer, new IdeaObserver<BaseDataBean<List<EducationDataBean>>>() {
            @Override
            public void onSuccess(BaseDataBean<List<EducationDataBean>> listBaseDataBean) {
                // The response list goes straight to the adapter; no earlier selection is carried
                // over.
                commonRecycleViewAdapter.notifyDataSetChanged((ArrayList<EducationDataBean>) listBaseDataBean.getData());
            }

            // Errors are not handled, so the list simply stays as it was.
            @Override
            public void onFail(int errorCode) {

            }
        });
    }
    /**
     * Two hooks: one for cancelling and one that receives a label and an id as strings.
     */
    public interface ClickCallBack {
        void cancleCallBack();

        void selecCallBack(String education, String id);
    }
}
