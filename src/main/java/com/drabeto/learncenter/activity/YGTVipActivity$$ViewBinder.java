/*
 * Binds the membership screen's five view fields by id. Clicks on the back and chongzhi views are
 * routed to the target's onViewClicked, which branches on view id. unbind nulls the fields but
 * leaves the listeners in place.
 */
package com.drabeto.learncenter.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import io.rong.imkit.R;

/**
 * R here is io.rong.imkit.R and is used only for title. All other ids are written in full as
 * com.jaltalia.lya.R.
 */
public class YGTVipActivity$$ViewBinder<T extends YGTVipActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		// Each lookup throws when its id is missing from the layout, and the message names the
		// field or method the lookup was for.
		view = finder.findRequiredView(source, R.id.title, "field 'title'");
		target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
		view = finder.findRequiredView(source, com.jaltalia.lya.R.id.recycleView, "field 'recycleView'");
		target.recycleView = (RecyclerView) finder.castView(view, com.jaltalia.lya.R.id.recycleView, "field 'recycleView'");
		view = finder.findRequiredView(source, com.jaltalia.lya.R.id.btn_right, "field 'btnRight'");
		target.btnRight = (TextView) finder.castView(view, com.jaltalia.lya.R.id.btn_right, "field 'btnRight'");
		view = finder.findRequiredView(source, com.jaltalia.lya.R.id.buy_time, "field 'buyTime'");
		target.buyTime = (TextView) finder.castView(view, com.jaltalia.lya.R.id.buy_time, "field 'buyTime'");
		view = finder.findRequiredView(source, com.jaltalia.lya.R.id.end_time, "field 'endTime'");
		target.endTime = (TextView) finder.castView(view, com.jaltalia.lya.R.id.end_time, "field 'endTime'");
		// back and chongzhi get listeners but no fields. Their debouncing listeners ignore clicks
		// that come in quick succession.
		view = finder.findRequiredView(source, com.jaltalia.lya.R.id.back, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		view = finder.findRequiredView(source, com.jaltalia.lya.R.id.chongzhi, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
	}

	/**
	 * Only the five fields are cleared here. The listeners set in bind remain on their views.
	 */
	@Override public void unbind(T target) {
		target.title = null;
		target.recycleView = null;
		target.btnRight = null;
		target.buyTime = null;
		target.endTime = null;
	}
}
