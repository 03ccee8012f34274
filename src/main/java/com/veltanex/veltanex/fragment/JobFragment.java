/*
 * Shows a paged, filterable list of job postings fetched over HTTP. startLoad requests three
 * filter option lists (tops, salarys, times) and the first page of jobs. A keyboard search, a city
 * choice or a picker choice writes one key into the shared params map, sets page back to 0 and
 * calls getJobDatas. getJobDatas posts params plus page, then replaces jobs on page 0 or appends
 * to them on later pages, and refreshes jobAdapter. Swipe-to-refresh resets page to 0, and
 * load-more raises page by one before it fetches.
 */
package com.veltanex.veltanex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.reflect.TypeToken;
import com.veltanex.veltanex.activity.JobDetails2Activity;
import com.veltanex.veltanex.activity.JobSearchActivity;
import com.veltanex.veltanex.activity.LoginActivity;
import com.veltanex.veltanex.activity.MyDeliverActivity;
import com.drabeto.learncenter.activity.GetResumeActivity;
import com.veltanex.veltanex.activity.resume.MyResumeActivity;
import com.veltanex.veltanex.adapter.JobAdapter;
import com.veltanex.veltanex.bean.Job;
import com.veltanex.veltanex.bean.Salary;
import com.veltanex.veltanex.bean.Time;
import com.veltanex.veltanex.constant.ApiConstant;
import com.veltanex.veltanex.fragment.base.BaseFragment;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.drabeto.learncenter.utils.SPUtils;
import com.drabeto.learncenter.view.PopupWindowCity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.jaltalia.lya.R;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobFragment extends BaseFragment {
    private View view;
    @BindView(R.id.ll_tuijian)
    LinearLayout ll_tuijian;
    @BindView(R.id.ll_place)
    LinearLayout ll_place;
    @BindView(R.id.ll_salary)
    LinearLayout ll_salary;
    @BindView(R.id.ll_date)
    LinearLayout ll_date;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    private JobAdapter jobAdapter;
    private PopupWindowCity popupWindowCity;
    /**
     * Rows behind jobAdapter and the row-click lookup. They are replaced when a page-0 response
     * arrives and appended to for every later page.
     */
    private List<Job.DataBean> jobs = new ArrayList<>();
    /**
     * Zero-based page index sent as "page" with each list request. Search, every filter change and
     * refresh set it back to 0.
     */
    private int page = 0;
    private String tag;
    /**
     * Picker titles. showPickerView also compares its type argument against these three strings to
     * choose the label list and the request key a pick sets.
     */
    private final String salary = "工资选择";
    private final String top = "推荐选择";
    private final String time = "发布时间";
    /**
     * Filled by getTopDatas. It is empty until that response arrives, and the picker guard relies
     * on that.
     */
    private List<String> tops = new ArrayList<>();
    /**
     * Filter values sent with every list request. Keys stay set across pages and later searches,
     * so filters combine. Each new choice only overwrites its own key, except recommend, which can
     * be removed.
     */
    private Map<String, String> params = new HashMap<>();
    /**
     * Filled by getSalaryDatas and getTimeDatas. The picker labels are built from these lists in
     * order, so a picker index points straight into them.
     */
    private List<Salary> salarys = new ArrayList<>();
    private List<Time> times = new ArrayList<>();
    private static final String ARG_tag = "arg_tag";

    public JobFragment() {
    }

    /**
     * Puts tag in the arguments Bundle, so onCreate can read it back when the fragment is created
     * or re-created.
     */
    public static JobFragment newInstance(String tag) {
        JobFragment fragment = new JobFragment();
        Bundle args = new Bundle();
        args.putString(ARG_tag, tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the inherited TAG to this class's simple name.
        TAG = this.getClass().getSimpleName();
        if (getArguments() != null) {
            tag = getArguments().getString(ARG_tag);
        }
    }

    /**
     * Sends four separate requests without waiting on any of them. The job list can therefore
     * arrive before the option lists, and a picker opened early has nothing to choose from.
     */
    @Override
    protected void startLoad() {
        getTopDatas();
        getSalaryDatas();
        getTimeDatas();
        getJobDatas();
    }

    /**
     * view is fetched from getContentView only the first time. initViews still runs on every call.
     */
    @Override
    protected void initData() {
        if (view == null)
            view = getContentView();
        initViews();
    }

    private void initViews() {
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a query. Returning false leaves the key event
                // unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftInput();
                    // The typed text replaces any earlier position filter, and the list restarts
                    // from page 0. An empty box sends an empty position.
                    params.put("position", et_search.getText().toString());
                    page = 0;
                    getJobDatas();
                }
                return false;
            }
        });
        VeltanexUtil.setRecyclerViewDivider(recyclerView);
        recyclerView.useDefaultLoadMore();
        recyclerView.setLoadMoreListener(mLoadMoreListener);
        refresh_layout.setOnRefreshListener(mRefreshListener);
        jobAdapter = new JobAdapter(jobs);
        jobAdapter.setOnItemClickListener(new JobAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                MobclickAgent.onEvent(getActivity(), "recruitment", "招聘详情");
                // The clicked row's adapter position is used as an index into jobs to get the
                // recruitId passed to the details screen.
                int position = recyclerView.getChildAdapterPosition(view);
                Intent intent = new Intent(getActivity(), JobDetails2Activity.class);
                intent.putExtra("recruitId", jobs.get(position).getId());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(jobAdapter);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_job;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * One handler serves eight views. The resume, delivered and received-resume entries need a
     * non-empty stored user ID and open the login screen without one.
     */
    @OnClick({R.id.ll_tuijian, R.id.ll_place, R.id.ll_salary, R.id.ll_date, R.id.tv_search, R.id.ll_myRecieve, R.id.ll_mydeliver, R.id.ll_myresume})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_myresume:
                if (!SPUtils.getUserID().equals("")) {
                    getActivity().startActivity(new Intent(getActivity(), MyResumeActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.ll_mydeliver:
                if (!SPUtils.getUserID().equals("")) {
                    getActivity().startActivity(new Intent(getActivity(), MyDeliverActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.ll_myRecieve:
                if (!SPUtils.getUserID().equals("")) {
                    getActivity().startActivity(new Intent(getActivity(), GetResumeActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.tv_search:
                startActivity(new Intent(getActivity(), JobSearchActivity.class));
                break;
            case R.id.ll_place:
                hideSoftInput();
                // The city popup is built once and then reused, so its callback is attached only
                // once. Each selection sets locationId and reloads from page 0.
                if (popupWindowCity == null) {
                    popupWindowCity = new PopupWindowCity(getActivity());
                    popupWindowCity.setSelectCallBack(new PopupWindowCity.SelectCallBack() {
                        @Override
                        public void selectCallBack(String province, String city, String area, String locationId) {
                            params.put("locationId", locationId);
                            page = 0;
                            getJobDatas();
                        }
                    });
                }
                popupWindowCity.ShowPickerView();
                break;
            case R.id.ll_salary:
                hideSoftInput();
                showPickerView(salary);
                break;
            case R.id.ll_date:
                hideSoftInput();
                showPickerView(time);
                break;
            case R.id.ll_tuijian:
                hideSoftInput();
                showPickerView(top);
                break;
        }
    }

    /**
     * page is raised before the fetch. If that fetch fails or its body cannot be parsed, the
     * callback lowers page again.
     */
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            page++;
            getJobDatas();
        }
    };
    /**
     * A pull-to-refresh reloads from page 0 and keeps the current params, so active filters stay
     * in effect.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            page = 0;
            getJobDatas();
        }
    };


    /**
     * Posts every current entry of params plus page to recruit_lists, with the request tagged by
     * this fragment. The loading dialog is shown in onStart and dismissed in onSuccess and
     * onError.
     */
    private void getJobDatas() {
        OkGo.<String>post(ApiConstant.recruit_lists)
                .tag(this)
                .params(params)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        loadingDialog.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        String s = response.body();
                        try {
                            JSONObject object = new JSONObject(s);
                            JSONArray data = object.optJSONArray("data");
                            // The clear happens only once the response is in. Old rows stay
                            // visible while page 0 loads, and an empty page 0 ends up as an empty
                            // list.
                            if (page == 0)
                                jobs.clear();
                            // A missing or empty data array counts as the end.
                            // loadMoreFinish(true, false) reports no more data. For example, if
                            // page 3 returns [], jobs keeps pages 0 to 2 and load-more stops.
                            if (data == null || data.length() == 0) {
                                refresh_layout.setRefreshing(false);
                                recyclerView.loadMoreFinish(true, false);
                                jobAdapter.notifyDataSetChanged();
                                return;
                            }
                            // Gson turns the array into Job.DataBean objects, which are appended
                            // in the order the server sent them.
                            jobs.addAll((Collection<? extends Job.DataBean>) gson.fromJson(data.toString(), new TypeToken<List<Job.DataBean>>() {
                            }.getType()));
                            jobAdapter.notifyDataSetChanged();
                            refresh_layout.setRefreshing(false);
                            // Reports that the page had data and more may follow, so reaching the
                            // end of the list fires onLoadMore again.
                            recyclerView.loadMoreFinish(false, true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A body that is not valid JSON is handled like a network error: a
                            // later page is stepped back so the same page is requested next time.
                            if (page > 0) page--;
                            refresh_layout.setRefreshing(false);
                            recyclerView.loadMoreFinish(false, true);
                        }
                    }

                    // A failed load-more steps page back, so the next one asks for the same page.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                        if (page > 0) page--;
                        refresh_layout.setRefreshing(false);
                        recyclerView.loadMoreFinish(false, true);
                    }
                });
    }

    /**
     * Fills tops from the data array, converting each element with toString. If the data key is
     * missing, getJSONArray throws before the clear, so tops keeps its earlier contents and the
     * error is only logged.
     */
    private void getTopDatas() {
        OkGo.<String>post(ApiConstant.recruit_top)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        try {
                            JSONObject object = new JSONObject(s);
                            JSONArray data = object.getJSONArray("data");
                            tops.clear();
                            for (int i = 0; i < data.length(); i++) {
                                Object object1 = data.get(i);
                                tops.add(object1.toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Fills salarys by parsing the data array with Gson. As with tops, a missing data key leaves
     * the list unchanged.
     */
    private void getSalaryDatas() {
        OkGo.<String>post(ApiConstant.recruit_salary)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        try {
                            JSONObject object = new JSONObject(s);
                            JSONArray data = object.getJSONArray("data");
                            salarys.clear();
                            salarys.addAll((Collection<? extends Salary>) gson.fromJson(data.toString(), new TypeToken<List<Salary>>() {
                            }.getType()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Fills times the same way as salarys, using the Time class.
     */
    private void getTimeDatas() {
        OkGo.<String>post(ApiConstant.recruit_time)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        try {
                            JSONObject object = new JSONObject(s);
                            JSONArray data = object.getJSONArray("data");
                            times.clear();
                            times.addAll((Collection<? extends Time>) gson.fromJson(data.toString(), new TypeToken<List<Time>>() {
                            }.getType()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Builds a new single-column picker on each call. type decides which labels are shown and,
     * when a pick is made, which list options1 indexes and which key in params it sets.
     */
    private void showPickerView(final String type) {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Ignores a pick while the matching option list is still empty, for example before
                // its request has returned.
                if ((salary.equals(type) && salarys.isEmpty()) || (top.equals(type) && tops.isEmpty())
                        || (time.equals(type) && times.isEmpty()))
                    return;
                if (salary.equals(type)) {
                    // Sends the chosen item's id, not its label. Appending "" turns the id into a
                    // String.
                    params.put("salary", salarys.get(options1).getId() + "");
                } else if (top.equals(type)) {
                    String s = tops.get(options1);
                    // Only this option sets recommend to 1. Picking another option clears it.
                    if (s.equals("访问热度"))
                        params.put("recommend", "1");
                    else
                        params.remove("recommend");
                } else if (time.equals(type)) {
                    params.put("time", times.get(options1).getId() + "");
                }
                // Any accepted pick restarts the list from page 0 with the updated params.
                page = 0;
                getJobDatas();
            }
        }).setTitleText(type)
                .setDividerColor(0xff000000)
                .setTextColorCenter(0xff000000)
                .setContentTextSize(20)
                .build();
        // The labels are copied in list order, so indexes line up. For example, salarys named A
        // and B give labels [A, B], and picking B gives options1 = 1, which sends
        // salarys.get(1).getId().
        if (salary.equals(type)) {
            List<String> salarys_list = new ArrayList<>();
            for (int i = 0; i < salarys.size(); i++) {
                salarys_list.add(salarys.get(i).getSalary_name());
            }
            pvOptions.setPicker(salarys_list);
        } else if (top.equals(type)) {
            pvOptions.setPicker(tops);
        } else if (time.equals(type)) {
            List<String> times_list = new ArrayList<>();
            for (int i = 0; i < times.size(); i++) {
                times_list.add(times.get(i).getName());
            }
            pvOptions.setPicker(times_list);
        }
        pvOptions.show();
    }


}
