/*
 * ButterKnife view binding for JobFragment. The constructor looks up each required view in source
 * and assigns the seven fields JobFragment marks with @BindView. It also routes clicks on eight
 * views to onViewClicked, which tells them apart by view id. unbind undoes this: it nulls those
 * fields, detaches the click listeners, and throws if bindings were already cleared.
 */
package com.veltanex.veltanex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalia.lya.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class JobFragment_ViewBinding implements Unbinder
{
	/**
	 * Non-null from construction until unbind. unbind treats null as the sign that bindings are
	 * already cleared.
	 */
	private JobFragment target;

	/**
	 * Views that have click listeners, kept so unbind can detach them. The last four have no field
	 * in JobFragment.
	 */
	private View llTuijianView;
	private View llPlaceView;
	private View llSalaryView;
	private View llDateView;
	private View llMyresumeView;
	private View llMydeliverView;
	private View llMyRecieveView;
	private View tvSearchView;

	@UiThread
	public JobFragment_ViewBinding(final JobFragment target, View source)
	{
		this.target = target;

		View view;
		// findRequiredView fails with this description if the id is not found in source. castView
		// then checks that the view is a LinearLayout before assigning the field.
		view = Utils.findRequiredView(source, R.id.ll_tuijian, "field 'll_tuijian' and method 'onViewClicked'");
		target.ll_tuijian = Utils.castView(view, R.id.ll_tuijian, "field 'll_tuijian'", LinearLayout.class);
		llTuijianView = view;
		// The debouncing listener filters rapid repeat clicks. It then passes the clicked view on,
		// so onViewClicked can switch on its id.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_place, "field 'll_place' and method 'onViewClicked'");
		target.ll_place = Utils.castView(view, R.id.ll_place, "field 'll_place'", LinearLayout.class);
		llPlaceView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_salary, "field 'll_salary' and method 'onViewClicked'");
		target.ll_salary = Utils.castView(view, R.id.ll_salary, "field 'll_salary'", LinearLayout.class);
		llSalaryView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_date, "field 'll_date' and method 'onViewClicked'");
		target.ll_date = Utils.castView(view, R.id.ll_date, "field 'll_date'", LinearLayout.class);
		llDateView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}
		});
		// These three views are stored on JobFragment but get no click handler.
		target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
		target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeMenuRecyclerView.class);
		// These views only get click listeners and are not stored on JobFragment.
		view = Utils.findRequiredView(source, R.id.ll_myresume, "method 'onViewClicked'");
		llMyresumeView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_mydeliver, "method 'onViewClicked'");
		llMydeliverView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_myRecieve, "method 'onViewClicked'");
		llMyRecieveView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
		tvSearchView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind()
	{
		JobFragment target = this.target;
		// A second unbind fails here because target was set to null by the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulls the view fields so JobFragment no longer holds the old views.
		target.ll_tuijian = null;
		target.ll_place = null;
		target.ll_salary = null;
		target.ll_date = null;
		target.et_search = null;
		target.refresh_layout = null;
		target.recyclerView = null;

		// Each listener is detached, then its reference dropped, so none of the eight views still
		// points back to target through a listener.
		llTuijianView.setOnClickListener(null);
		llTuijianView = null;
		llPlaceView.setOnClickListener(null);
		llPlaceView = null;
		llSalaryView.setOnClickListener(null);
		llSalaryView = null;
		llDateView.setOnClickListener(null);
		llDateView = null;
		llMyresumeView.setOnClickListener(null);
		llMyresumeView = null;
		llMydeliverView.setOnClickListener(null);
		llMydeliverView = null;
		llMyRecieveView.setOnClickListener(null);
		llMyRecieveView = null;
		tvSearchView.setOnClickListener(null);
		tvSearchView = null;
	}
}
