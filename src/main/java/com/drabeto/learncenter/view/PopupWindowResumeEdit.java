/*
 * Shows a full-screen popup with a cancel action and a create action, placed at the bottom of the
 * given view. Create starts ResumeActivity from the supplied activity and then closes the popup.
 * The constructor inflates the layout and wires all clicks, so showAtBottom can be called right
 * after it. Tapping the root view also closes the popup.
 */
package com.drabeto.learncenter.view;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drabeto.learncenter.activity.ResumeActivity;
import com.drabeto.learncenter.common.MyApplication;
import com.jaltalia.lya.R;

public class PopupWindowResumeEdit extends PopupWindow {
	Activity mContext;
	View popopView;
	View locationView;
	TextView  cancle,creat;

	public PopupWindowResumeEdit(Activity context,View locationView) {
		super();
		mContext = context;
		this.locationView = locationView;
		// Inflated with the application context and no parent, so the layout's root parameters are
		// not applied; the size set in initPopupWionw decides the popup's extent.
		popopView = LayoutInflater.from(MyApplication.context)
				.inflate(R.layout.pupopwinodw_resume_edit, null);
		cancle = popopView.findViewById(R.id.cancel);
		creat = popopView.findViewById(R.id.creat);
		initPopupWionw();
	}

	private void initPopupWionw() {
		// -1 is MATCH_PARENT, so the popup fills the window and its root view acts as a
		// tap-to-close backdrop.
		setWidth(-1);
		setHeight(-1);

		popopView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		update();
		setContentView(popopView);
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		creat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,ResumeActivity.class);
				mContext.startActivity(intent);
				dismiss();
			}
		});

	}

	public void showAtBottom(){
		// 显示在父布局的 某个位置
		showAtLocation(locationView, Gravity.BOTTOM, 0, 0);

	}

	/**
	 * Builds a vertical slide from start to end pixels that keeps its final position after it
	 * ends, because fill-after is enabled.
	 */
	protected Animation getTranslateAnimation(int start, int end,
			int durationMillis) {
		TranslateAnimation translateAnimation = new TranslateAnimation(0, 0,
				start, end);
		translateAnimation.setDuration(durationMillis);
		translateAnimation.setFillEnabled(true);
		translateAnimation.setFillAfter(true);
		return translateAnimation;
	}
	private FreeCallBack freeCallBack;

	public FreeCallBack getFreeCallBack() {
		return freeCallBack;
	}

	public void setFreeCallBack(FreeCallBack freeCallBack) {
		this.freeCallBack = freeCallBack;
	}

	public interface FreeCallBack{
		void freeCallBack();
	}
}
