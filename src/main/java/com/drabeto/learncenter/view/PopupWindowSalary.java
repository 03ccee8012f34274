/*
 * Shows a full-screen vertical list of the strings passed in and reports the one tapped. Taps
 * reach the caller through ConditionAdapter's callback, which is wired only inside
 * setClickCallBack, so nothing is reported before that call. Every dismiss, including a tap on the
 * root view, reports cancleCallBack.
 */
package com.drabeto.learncenter.view;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.drabeto.learncenter.adapter.ConditionAdapter;
import com.drabeto.learncenter.common.MyApplication;
import com.jaltalia.lya.R;

import java.util.ArrayList;

public class PopupWindowSalary extends BasedPopupWindow {
	Activity mContext;
	View viewParent;
	View popopView;
	View locationView;
	RecyclerView recyclerView;
	ConditionAdapter conditionAdapter;
	ArrayList<String> itemDatas;
	private ClickCallBack clickCallBack;

	public PopupWindowSalary(Activity context, View viewParent, ArrayList<String> itemDatas) {
		super(context);
		mContext = context;
		this.viewParent = viewParent;
		this.locationView = locationView;
		popopView = LayoutInflater.from(MyApplication.context)
				.inflate(R.layout.pupopwinodw_salary, null);
		this.itemDatas = itemDatas;
		initPopupWionw();
	}

	private void initPopupWionw() {
		setWidth(-1);
		setHeight(-1);
		recyclerView = popopView.findViewById(R.id.recycleView);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
		linearLayoutManager.setOrientation(linearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(linearLayoutManager);
		// The adapter takes the constructor's list here, so itemDatas must be assigned before
		// initPopupWionw runs.
		conditionAdapter = new ConditionAdapter(mContext,itemDatas);
		recyclerView.setAdapter(conditionAdapter);
		popopView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		update();
		setContentView(popopView);

	}


	@Override
	public void showPopupWindow() {
		super.showPopupWindow();
		// Anchors the popup below viewParent after the base class's showPopupWindow has run.
		showAsDropDown(viewParent);
	}

	public void setClickCallBack(final ClickCallBack clickCallBack) {
		this.clickCallBack = clickCallBack;
		// Forwards the tapped text first and then dismisses, so the caller gets selecCallBack
		// followed by cancleCallBack.
		conditionAdapter.setClickCallBack(new ConditionAdapter.ClickCallBack() {
			@Override
			public void clickCallBack(String content) {
				PopupWindowSalary.this.clickCallBack.selecCallBack(content);
				dismiss();
			}
		});
	}

	@Override
	public void dismiss() {
		super.dismiss();
		if (clickCallBack!=null){
			clickCallBack.cancleCallBack();
		}
	}

	private void getPick(){

	}

	public interface ClickCallBack {
		void selecCallBack(String select);
		void cancleCallBack();
	}
}
