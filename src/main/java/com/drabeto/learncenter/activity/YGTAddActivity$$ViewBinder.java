/*
 * Connects the add-item screen to its layout. bind looks up each required view by id, casts it to
 * the field's type and stores it on the target. It also sends clicks on three views to the
 * target's single onViewClicked method, which tells them apart by view id. unbind clears the
 * stored view fields afterward. bind must therefore run before any field is read, and unbind only
 * once the screen no longer uses them.
 */
package com.drabeto.learncenter.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabeto.learncenter.view.RatingBarView;
import com.jaltalia.lya.R;

public class YGTAddActivity$$ViewBinder<T extends YGTAddActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		// findRequiredView throws when the id is absent from the layout, and the exception carries
		// the description given here. Every id in this method must therefore exist in the inflated
		// screen.
		view = finder.findRequiredView(source, R.id.goodsRecycleView, "field 'goodsRecycleView'");
		target.goodsRecycleView = (RecyclerView) finder.castView(view, R.id.goodsRecycleView, "field 'goodsRecycleView'");
		view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
		target.recycleView = (RecyclerView) finder.castView(view, R.id.recycleView, "field 'recycleView'");
		view = finder.findRequiredView(source, R.id.custom_ratingbar, "field 'customRatingbar'");
		target.customRatingbar = (RatingBarView) finder.castView(view, R.id.custom_ratingbar, "field 'customRatingbar'");
		view = finder.findRequiredView(source, R.id.title, "field 'title'");
		target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
		view = finder.findRequiredView(source, R.id.feature, "field 'feature'");
		target.feature = (EditText) finder.castView(view, R.id.feature, "field 'feature'");
		view = finder.findRequiredView(source, R.id.confrim_time, "field 'confrimTime'");
		target.confrimTime = (EditText) finder.castView(view, R.id.confrim_time, "field 'confrimTime'");
		view = finder.findRequiredView(source, R.id.extra_num, "field 'extraNum'");
		target.extraNum = (EditText) finder.castView(view, R.id.extra_num, "field 'extraNum'");
		view = finder.findRequiredView(source, R.id.rating_num, "field 'ratingNum'");
		target.ratingNum = (TextView) finder.castView(view, R.id.rating_num, "field 'ratingNum'");
		view = finder.findRequiredView(source, R.id.description, "field 'description'");
		target.description = (EditText) finder.castView(view, R.id.description, "field 'description'");
		view = finder.findRequiredView(source, R.id.pro_name, "field 'proName'");
		target.proName = (EditText) finder.castView(view, R.id.pro_name, "field 'proName'");
		// The submit label is the only view both kept as a field and given a click handler, which
		// is why its description names both.
		view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
		target.rightTv = (TextView) finder.castView(view, R.id.right_tv, "field 'rightTv'");
		// ButterKnife's debouncing listener ignores clicks that come in quick succession before it
		// re-enables itself. This limits repeated calls from fast taps.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		view = finder.findRequiredView(source, R.id.select_num, "field 'selectNum'");
		target.selectNum = (EditText) finder.castView(view, R.id.select_num, "field 'selectNum'");
		// The back and add buttons are looked up only to attach listeners. No field holds them, so
		// unbind has nothing to clear for them.
		view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		view = finder.findRequiredView(source, R.id.add, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
	}

	/**
	 * Only the fields are nulled here. The click listeners stay on the views and still call into
	 * the target.
	 */
	@Override public void unbind(T target) {
		target.goodsRecycleView = null;
		target.recycleView = null;
		target.customRatingbar = null;
		target.title = null;
		target.feature = null;
		target.confrimTime = null;
		target.extraNum = null;
		target.ratingNum = null;
		target.description = null;
		target.proName = null;
		target.rightTv = null;
		target.selectNum = null;
	}
}
