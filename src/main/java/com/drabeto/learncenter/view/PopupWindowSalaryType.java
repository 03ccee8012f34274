/*
 * Shows a full-screen single-select list of salary types fetched from the server during
 * construction. The first item arrives preselected and becomes cutItem; tapping a row moves the
 * highlight from oldSelect to that row and makes it cutItem. Confirm reports cutItem's name and id
 * through a PopupWindowEducationType.ClickCallBack. Every dismiss also reports a cancel to that
 * callback.
 */
package com.drabeto.learncenter.view;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.drabeto.learncenter.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.adapter.base.CustomViewHold;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.EducationDataBean;
import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.drabeto.learncenter.utils.LogUtil;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PopupWindowSalaryType extends BasedPopupWindow {
	Activity mContext;
	View viewParent;
	View popopView;
	View locationView;
	RecyclerView recyclerView;
	TextView confrim;
	private PopupWindowEducationType.ClickCallBack clickCallBack;
	private CommonRecycleViewAdapter<EducationDataBean> commonRecycleViewAdapter;
	List<EducationDataBean>  itemDatas;

	public PopupWindowSalaryType(Activity context, View viewParent) {
		super(context);
		mContext = context;
		this.viewParent = viewParent;
		this.locationView = locationView;
		popopView = LayoutInflater.from(MyApplication.context)
				.inflate(R.layout.pupopwinodw_salary, null);
		initPopupWionw();
		// Called after initPopupWionw because the response fills the adapter created there.
		getDatas();
	}

	private void initPopupWionw() {
		setWidth(-1);
		setHeight(-1);
		recyclerView = popopView.findViewById(R.id.recycleView);
		confrim = popopView.findViewById(R.id.confrim);
		confrim.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				// Dismiss runs first, so the callback sees cancleCallBack before selecCallBack.
				// Before the data arrives cutItem is null, and only the cancel is reported.
				if (clickCallBack!=null && cutItem!=null){
					clickCallBack.selecCallBack(cutItem.getSalary_name(),""+cutItem.getId());
				}
			}
		});
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
		linearLayoutManager.setOrientation(linearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(linearLayoutManager);
		popopView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		commonRecycleViewAdapter = new CommonRecycleViewAdapter<EducationDataBean>(mContext, R.layout.pupopwinodw_condition_text_item, new ArrayList<>()) {
			@Override
			public void bindView(CustomViewHold customViewHold, EducationDataBean item, final int position) {
				TextView content = (TextView) customViewHold.getView(R.id.content);
				content.setText(item.getSalary_name());
				if (item.isSelect()) {
					content.setBackgroundResource(R.color.orange);
					content.setTextColor(Color.parseColor("#FFFFFF"));
				} else {
					content.setBackgroundResource(R.color.white);
					content.setTextColor(Color.parseColor("#3f4344"));
				}

				// The listener is on the row's root view, so a tap anywhere in the row selects it.
				customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// getDatas here is the adapter's own list, not this class's loader.
						// Clearing oldSelect before setting position keeps one row selected:
						// tapping row 2 while row 0 is selected clears 0, sets 2, redraws both and
						// stores 2.
						getDatas().get(oldSelect).setSelect(false);
						getDatas().get(position).setSelect(true);
						notifyItemChanged(oldSelect);
						notifyItemChanged(position);
						oldSelect = position;
						cutItem = item;
					}
				});

			}
		};
		recyclerView.setAdapter(commonRecycleViewAdapter);

		update();
		setContentView(popopView);

	}


	@Override
	public void showPopupWindow() {
		super.showPopupWindow();
		showAsDropDown(viewParent);
	}

	public void setClickCallBack(PopupWindowEducationType.ClickCallBack clickCallBack) {
		this.clickCallBack = clickCallBack;
	}

	/**
	 * Starts at 0 to match the item that onSuccess preselects.
	 */
	private  int  oldSelect = 0;
	/**
	 * Holds the chosen bean for confirm; it is public, so callers can read the current choice.
	 */
	public EducationDataBean cutItem;

	@Override
	public void dismiss() {
		super.dismiss();
		if (clickCallBack!=null){
			clickCallBack.cancleCallBack();
		}
	}

	private void getDatas(){
		Map map =new HashMap();
		HttpMehtod.getInstance().getSalaryType(map, new IdeaObserver<BaseDataBean<List<EducationDataBean>>>() {
			@Override
			public void onSuccess(BaseDataBean<List<EducationDataBean>> listBaseDataBean) {
				LogUtil.MyLog("getSalaryType","===="+"getSalaryType=="+listBaseDataBean.getData().size());
				// Expects at least one item: the first becomes the default choice, matching
				// oldSelect's starting value of 0.
				cutItem = listBaseDataBean.getData().get(0);
				listBaseDataBean.getData().get(0).setSelect(true);
				commonRecycleViewAdapter.notifyDataSetChanged((ArrayList<EducationDataBean>) listBaseDataBean.getData());
			}

			@Override
			public void onFail(int errorCode) {

			}
		});
	}

	public interface ClickCallBack {
		void selecCallBack(String select,String id);
		void cancleCallBack();
	}
}
