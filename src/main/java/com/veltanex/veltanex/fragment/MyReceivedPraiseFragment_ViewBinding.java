/*
 * Attaches MyReceivedPraiseFragment's refresh layout and recycler view to the views with the
 * matching ids in the inflated layout. Each lookup requires the view to exist with the expected
 * type. unbind clears both fields and the stored target.
 */
package com.veltanex.veltanex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalia.lya.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MyReceivedPraiseFragment_ViewBinding implements Unbinder {
    private MyReceivedPraiseFragment target;

    @UiThread
    public MyReceivedPraiseFragment_ViewBinding(MyReceivedPraiseFragment target, View source) {
        this.target = target;

        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyReceivedPraiseFragment target = this.target;
        // Because unbind clears target, a second call throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refresh_layout = null;
        target.recyclerView = null;
    }
}
