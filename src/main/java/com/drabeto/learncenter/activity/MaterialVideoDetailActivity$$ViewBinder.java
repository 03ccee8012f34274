/*
 * Binds the video detail activity's views and click handlers. bind looks up each id in the source,
 * casts the view into the matching target field, and attaches a debouncing listener to five views
 * that forwards every click to target.onViewClicked. unbind clears only the five fields and leaves
 * the listeners on the views.
 */
package com.drabeto.learncenter.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.shuyu.gsyvideoplayer.video.CustomGSYVideoPlayer;
import com.jaltalia.lya.R;

public class MaterialVideoDetailActivity$$ViewBinder<T extends com.drabeto.learncenter.activity.MaterialVideoDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If no view with this id exists, the description string names the field in the failure
    // message, so a layout that lacks this id fails here at bind time.
    view = finder.findRequiredView(source, R.id.video_player, "field 'videoPlayer'");
    target.videoPlayer = finder.castView(view, R.id.video_player, "field 'videoPlayer'");
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    // zan is the only view that is both stored in a field and given a click handler, so its
    // description names both.
    view = finder.findRequiredView(source, R.id.zan, "field 'zan' and method 'onViewClicked'");
    target.zan = finder.castView(view, R.id.zan, "field 'zan'");
    // The debouncing listener drops a second click posted before the first has been handled, so a
    // double tap produces one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_send, "field 'rlSend'");
    target.rlSend = finder.castView(view, R.id.rl_send, "field 'rlSend'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
    // share, send_tv, back_icon and activity_play have no fields, only listeners, so they do not
    // appear in unbind.
    view = finder.findRequiredView(source, R.id.share, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.send_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_icon, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_play, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields after unbind makes any later use of them fail with a null dereference
    // instead of reaching a stale view.
    target.videoPlayer = null;
    target.recycleView = null;
    target.zan = null;
    target.rlSend = null;
    target.rootView = null;
  }
}
