/*
 * Shows a full-screen multi-select grid of reward items, three per row, loaded from the server as
 * soon as the popup is built. Tapping a cell flips the selected flag on the bean itself and
 * redraws that cell. Confirm joins the names and ids of every selected item and reports them
 * through the PopupWindowEducationType.ClickCallBack set by the caller. Every dismiss, including
 * the one confirm makes, also reports a cancel to that callback. showPopupWindow places the popup
 * below the parent view.
 */
package com.drabeto.learncenter.view;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.drabeto.learncenter.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.adapter.base.CustomViewHold;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.EducationDataBean;
import com.drabeto.learncenter.bean.RewardDataBean;
import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PopupWindowRewardType extends BasedPopupWindow {
	Activity mContext;
	View viewParent;
	View popopView;
	View locationView;
	RecyclerView recyclerView;
	TextView confrim;
	/**
	 * Typed as the education popup's callback, not this class's nested ClickCallBack. It may be
	 * null, in which case selections and cancels are not reported.
	 */
	private PopupWindowEducationType.ClickCallBack clickCallBack;
	private CommonRecycleViewAdapter<RewardDataBean> commonRecycleViewAdapter;
	List<RewardDataBean>  itemDatas;
	TextView title_tv;

	public PopupWindowRewardType(Activity context, View viewParent) {
		super(context);
		mContext = context;
		this.viewParent = viewParent;
		this.locationView = locationView;
		popopView = LayoutInflater.from(MyApplication.context)
				.inflate(R.layout.pupopwinodw_salary, null);
		initPopupWionw();
		// Runs after initPopupWionw because the response handler pushes the list into the adapter
		// created there.
		getDatas();
	}

	private void initPopupWionw() {
		setWidth(-1);
		setHeight(-1);
		recyclerView = popopView.findViewById(R.id.recycleView);
		confrim = popopView.findViewById(R.id.confrim);
		title_tv = popopView.findViewById(R.id.title_tv);
		title_tv.setText("公司福利");
		confrim.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StringBuilder  stringBuilderName =new StringBuilder();
				StringBuilder  stringBuilderId =new StringBuilder();
				// The null check covers a confirm tap made before the request returns; nothing is
				// selected in that case.
				for (int i=0;itemDatas!=null && i<itemDatas.size();i++){
					if (itemDatas.get(i).isSelected()){
						stringBuilderName.append(itemDatas.get(i).getWelfare_name()+"  ");
						stringBuilderId.append(itemDatas.get(i).getId()+",");
					}

				}
				// Dismissing first means the callback receives cancleCallBack before
				// selecCallBack.
				dismiss();
				if (clickCallBack!=null){
					// Ids are comma-joined, so the string ends in a comma that substring drops:
					// ids 3 and 7 give "3,7," and then "3,7". Names keep their trailing two
					// spaces. With no selection only the cancel from dismiss is reported.
					if (!TextUtils.isEmpty(stringBuilderId.toString()))
					clickCallBack.selecCallBack(stringBuilderName.toString(),""+stringBuilderId.toString().substring(0,stringBuilderId.toString().length()-1));
				}

			}
		});
		GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext,3);
		linearLayoutManager.setOrientation(linearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(linearLayoutManager);

		popopView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		update();
		setContentView(popopView);
		commonRecycleViewAdapter = new CommonRecycleViewAdapter<RewardDataBean>(mContext, R.layout.pupopwinodw_multi_text_item, new ArrayList<>()) {
			@Override
			public void bindView(CustomViewHold customViewHold, RewardDataBean item, final int position) {
				final TextView content = (TextView) customViewHold.getView(R.id.content);
				content.setText(item.getWelfare_name());
				if (item.isSelected()) {
					content.setBackgroundResource(R.color.orange);
					content.setTextColor(Color.parseColor("#FFFFFF"));
				} else {
					content.setBackgroundResource(R.color.white);
					content.setTextColor(Color.parseColor("#3f4344"));
				}

				content.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Selection state lives on the bean, so it survives view recycling and is
						// exactly what confirm reads.
						if (item.isSelected()) {
							item.setSelected(false);
						} else {
							item.setSelected(true);
						}
						notifyItemChanged(position);
					}
				});

			}
		};
		recyclerView.setAdapter(commonRecycleViewAdapter);

	}


	@Override
	public void showPopupWindow() {
		super.showPopupWindow();
		showAsDropDown(viewParent);
	}

	public void setClickCallBack(PopupWindowEducationType.ClickCallBack clickCallBack) {
		this.clickCallBack = clickCallBack;
	}

	private  int  oldSelect = 0;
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
		HttpMehtod.getInstance().getRewardType(map, new IdeaObserver<BaseDataBean<List<RewardDataBean>>>() {
			@Override
			public void onSuccess(BaseDataBean<List<RewardDataBean>> listBaseDataBean) {
				 // Kept so confirm walks the same list the adapter shows.
				 itemDatas = listBaseDataBean.getData();
				commonRecycleViewAdapter.notifyDataSetChanged((ArrayList<RewardDataBean>) itemDatas);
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
