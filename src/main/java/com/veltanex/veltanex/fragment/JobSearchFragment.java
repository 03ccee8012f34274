/*
 * Shows a paged job list for one position, narrowed by filters the user picks. startLoad sends
 * four separate requests: three fill the option lists for the recommend, salary and time pickers,
 * and one loads jobs. A pick from a picker or the city popup writes into the params map, sets page
 * back to 0 and reloads; refresh and load-more share the same page counter. The option lists fill
 * in the background, so a picker opened before its list arrives shows only what has been loaded so
 * far.
 */
package com.veltanex.veltanex.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.reflect.TypeToken;
import com.veltanex.veltanex.activity.JobDetails2Activity;
import com.veltanex.veltanex.adapter.JobAdapter;
import com.veltanex.veltanex.bean.Job;
import com.veltanex.veltanex.bean.Salary;
import com.veltanex.veltanex.bean.Time;
import com.veltanex.veltanex.constant.ApiConstant;
import com.veltanex.veltanex.fragment.base.BaseFragment;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.drabeto.learncenter.view.PopupWindowCity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.jaltalia.lya.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobSearchFragment extends BaseFragment {

	private static final String ARG_tag = "arg_tag";
	@BindView(R.id.ll_tuijian)
	LinearLayout ll_tuijian;
	@BindView(R.id.ll_place)
	LinearLayout ll_place;
	@BindView(R.id.ll_salary)
	LinearLayout ll_salary;
	@BindView(R.id.ll_date)
	LinearLayout ll_date;
	@BindView(R.id.refresh_layout)
	SwipeRefreshLayout refresh_layout;
	@BindView(R.id.recycler_view)
	SwipeMenuRecyclerView recyclerView;
	private JobAdapter jobAdapter;
	/**
	 * Backing list for jobAdapter; an item click looks up the clicked row's adapter position in
	 * this list, so the two must stay in the same order.
	 */
	private List<Job.DataBean> jobs = new ArrayList<>();
	/**
	 * Zero-based page sent with each job request; load-more raises it, filters and refresh set it
	 * to 0, and resetLoadState lowers it on failure.
	 */
	private int page = 0;
	/**
	 * Filter values keyed by request parameter name. Entries are added or overwritten, and only
	 * recommend is ever removed, so filters add up across selections.
	 */
	private Map<String, String> params = new HashMap<>();
	/**
	 * Sent as the position parameter on every job request; it stays null when the fragment was
	 * created without arguments.
	 */
	private String tag;
	/**
	 * showPickerView compares its type argument with these same texts, so the text passed in both
	 * titles the picker and chooses its branch.
	 */
	private final String salary = "工资选择";
	private final String top = "推荐选择";
	private final String time = "发布时间";
	/**
	 * Picker option lists, each cleared and refilled when its own request succeeds.
	 */
	private List<String> tops = new ArrayList<>();
	private List<Salary> salarys = new ArrayList<>();
	private List<Time> times = new ArrayList<>();
	private View view;
	/**
	 * Created on the first place click and reused afterwards, so its select callback is registered
	 * only once.
	 */
	private PopupWindowCity popupWindowCity;

	public static JobSearchFragment newInstance(String tag) {
		JobSearchFragment fragment = new JobSearchFragment();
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
			tag = getArguments().getString(ARG_tag);
		}
	}

	@Override
	protected void startLoad() {
		getTopDatas();
		getSalaryDatas();
		getTimeDatas();
		// The four requests run at the same time, and they may finish in any order.
		getJobDatas();
	}

	@Override
	protected void initData() {
		if (view == null) {
			view = getContentView();
		}
		// Unlike the view check above, initViews runs on every initData call, each time building a
		// new JobAdapter over the same jobs list.
		initViews();
	}

	@Override
	protected int setContentView() {
		return R.layout.fragment_job_search;
	}

	// 初始化控件
	private void initViews() {
		VeltanexUtil.setRecyclerViewDivider(recyclerView); // 设置分割线
		recyclerView.useDefaultLoadMore(); // 使用默认的加载更多的view。
		recyclerView.setLoadMoreListener(mLoadMoreListener); // 加载更多的监听。
		refresh_layout.setOnRefreshListener(mRefreshListener);
		jobAdapter = new JobAdapter(jobs);
		jobAdapter.setOnItemClickListener(new JobAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View v) {
				int adapterPosition = recyclerView.getChildAdapterPosition(v);
				Intent intent = new Intent(getActivity(), JobDetails2Activity.class);
				// Passes the clicked job's id as the recruitId extra.
				intent.putExtra("recruitId", jobs.get(adapterPosition).getId());
				startActivity(intent);
			}

		});
		recyclerView.setAdapter(jobAdapter);
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@OnClick({R.id.ll_tuijian, R.id.ll_place, R.id.ll_salary,
			R.id.ll_date})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ll_tuijian:
				hideSoftInput();

				showPickerView("推荐选择");
				break;
			case R.id.ll_place:
				hideSoftInput();
				if (popupWindowCity == null) {
					popupWindowCity = new PopupWindowCity(getActivity());
					popupWindowCity.setSelectCallBack(new PopupWindowCity.SelectCallBack() {
						@Override
						public void selectCallBack(String province, String city, String district, String locationId) {
							// A new location replaces the previous one while the other filters
							// stay set, and the list reloads from page 0.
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

				showPickerView("工资选择");

				break;
			case R.id.ll_date:
				hideSoftInput();
				showPickerView("发布时间");

				break;
		}
	}

	/*获取数据*/
	private void getJobDatas() {
		PostRequest request = OkGo.<String>post(ApiConstant.recruit_lists).tag(this);
		// Sends every filter chosen so far, then position and page.
		request.params(params);
		request.params("position", tag);
		request.params("page", page);
		request.execute(new StringCallback() {
			@Override
			public void onStart(Request<String, ? extends Request> request) {
				super.onStart(request);
				loadingDialog.show();
			}

			@Override
			public void onSuccess(Response<String> response) {
				loadingDialog.dismiss();
				String body = response.body();
				try {
					JSONObject jsonObject = new JSONObject(body);
					JSONArray jsonArray = jsonObject.optJSONArray("data");
					// The list is cleared on page 0 before the empty check, so a filter with no
					// results leaves an empty list instead of the old one.
					if (page == 0) {
						jobs.clear();
					}
					if (jsonArray == null || jsonArray.length() == 0) {
						refresh_layout.setRefreshing(false);
						// Reports no more data: after an empty salary filter, for example, page is
						// 0, the list is empty and load-more stops; an empty page 3 keeps the
						// items already shown and leaves page at 3.
						recyclerView.loadMoreFinish(true, false);
						jobAdapter.notifyDataSetChanged();
						return;
					}
					jobs.addAll(gson.<List<Job.DataBean>>fromJson(jsonArray.toString(),
							new TypeToken<List<Job.DataBean>>() {
							}.getType()));
					jobAdapter.notifyDataSetChanged();
					refresh_layout.setRefreshing(false);
					recyclerView.loadMoreFinish(false, true);
				} catch (JSONException e) {
					e.printStackTrace();
					resetLoadState();
				}

			}

			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				loadingDialog.dismiss();
				resetLoadState();
			}
		});
	}

	/**
	 * On failure this lowers page by one (but never below 0) and ends the spinners. dataEmpty
	 * follows whether jobs is empty, and hasMore stays true so the user can retry with load-more:
	 * a failed page 2 over 20 loaded items sets page to 1 and calls loadMoreFinish(false, true).
	 */
	private void resetLoadState() {
		if (page > 0) {
			page--;
		}
		refresh_layout.setRefreshing(false);
		recyclerView.loadMoreFinish(jobs.isEmpty(), true);
	}

	/*推荐选择的数据*/
	private void getTopDatas() {
		// Each array element is stored as its toString text; getJSONArray throws when data is
		// missing, before tops.clear() runs, so the earlier entries stay.
		PostRequest request = OkGo.<String>post(ApiConstant.recruit_top).tag(this);
		request.execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				String body = response.body();
				try {
					JSONObject jsonObject = new JSONObject(body);
					JSONArray jsonArray = jsonObject.getJSONArray("data");
					tops.clear();
					for (int i = 0; i < jsonArray.length(); i++) {
						Object o = jsonArray.get(i);
						tops.add(o.toString());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Response<String> response) {
				// A failed option request changes nothing, and no dialog is shown for these three
				// option requests.
				super.onError(response);
			}
		});
	}

	/*工资的数据*/
	private void getSalaryDatas() {
		PostRequest request = OkGo.<String>post(ApiConstant.recruit_salary).tag(this);
		request.execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				String body = response.body();
				try {
					JSONObject jsonObject = new JSONObject(body);
					// As with the recommend list, a missing data key throws before the clear, so
					// the earlier salaries stay.
					JSONArray jsonArray = jsonObject.getJSONArray("data");
					salarys.clear();
					salarys.addAll(gson.<List<Salary>>fromJson(jsonArray.toString(),
							new TypeToken<List<Salary>>() {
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

	/*时间数据*/
	private void getTimeDatas() {
		PostRequest request = OkGo.<String>post(ApiConstant.recruit_time).tag(this);
		request.execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				String body = response.body();
				try {
					JSONObject jsonObject = new JSONObject(body);
					JSONArray jsonArray = jsonObject.getJSONArray("data");
					times.clear();
					times.addAll(gson.<List<Time>>fromJson(jsonArray.toString(),
							new TypeToken<List<Time>>() {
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
	 * The labels are built from the option lists as they are when the picker opens, and options1
	 * indexes the same lists when the user picks; the size check only guards against an index past
	 * the end.
	 */
	private void showPickerView(final String type) {
		OptionsPickerView pickerView = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int options2, int options3, View v) {
				if ("工资选择".equals(type)) {
					if (options1 >= salarys.size()) {
						return;
					}
					// The chosen salary id is stored as text, replacing any earlier salary filter.
					params.put("salary", salarys.get(options1).getId() + "");
				} else if ("推荐选择".equals(type)) {
					if (options1 >= tops.size()) {
						return;
					}
					String name = tops.get(options1);
					// Only the "访问热度" entry sets recommend to "1". Picking any other entry clears
					// it, and the list still reloads from page 0.
					if (name.equals("访问热度")) {
						params.put("recommend", "1");
					} else {
						params.remove("recommend");
					}
				} else if ("发布时间".equals(type)) {
					if (options1 >= times.size()) {
						return;
					}
					params.put("time", times.get(options1).getId() + "");
				}
				// Any selection that passes its size check resets page and reloads, even when
				// params did not change.
				page = 0;
				getJobDatas();
			}
		})
				.setTitleText(type)
				.setDividerColor(Color.BLACK)
				.setTextColorCenter(Color.BLACK)
				.setContentTextSize(20)
				.build();
		// The salary and time pickers show the name fields of their items, while the recommend
		// picker shows the tops strings directly.
		if ("工资选择".equals(type)) {
			List<String> strings = new ArrayList<>();
			for (int i = 0; i < salarys.size(); i++) {
				strings.add(salarys.get(i).getSalary_name());
			}
			pickerView.setPicker(strings);
		} else if ("推荐选择".equals(type)) {
			pickerView.setPicker(tops);
		} else if ("发布时间".equals(type)) {
			List<String> strings = new ArrayList<>();
			for (int i = 0; i < times.size(); i++) {
				strings.add(times.get(i).getName());
			}
			pickerView.setPicker(strings);
		}
		pickerView.show();
	}

	private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
		@Override
		public void onLoadMore() {
			// Rolled back by resetLoadState if the request fails.
			page++;
			getJobDatas();   //加载筛选后的数据
		}
	};

	private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
		@Override
		public void onRefresh() {
			// Reloads from page 0 with all current filters kept.
			page = 0;
			getJobDatas();   //加载筛选后的数据
		}
	};
}
