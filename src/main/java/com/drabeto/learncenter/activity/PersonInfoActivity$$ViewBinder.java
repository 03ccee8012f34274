/*
 * Connects PersonInfoActivity's eight view fields to their views and sends clicks on three views
 * to its onViewClicked. Each field is found by id in source, cast and stored on target. praise_bt
 * and msg are both stored and given a click listener, while back only gets a listener. Each
 * listener is a DebouncingOnClickListener, so a rapid repeat tap is dropped before it reaches
 * onViewClicked.
 */
package com.drabeto.learncenter.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltalia.lya.R;

public class PersonInfoActivity$$ViewBinder<T extends PersonInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.my_follow, "field 'myFollow'");
    target.myFollow = finder.castView(view, R.id.my_follow, "field 'myFollow'");
    view = finder.findRequiredView(source, R.id.iamge_user, "field 'iamgeUser'");
    target.iamgeUser = finder.castView(view, R.id.iamge_user, "field 'iamgeUser'");
    view = finder.findRequiredView(source, R.id.follow_me, "field 'followMe'");
    target.followMe = finder.castView(view, R.id.follow_me, "field 'followMe'");
    // The description names both the field and the method, so an error for a missing id reports
    // both uses of this view.
    view = finder.findRequiredView(source, R.id.praise_bt, "field 'praiseBt' and method 'onViewClicked'");
    target.praiseBt = finder.castView(view, R.id.praise_bt, "field 'praiseBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msg, "field 'msg' and method 'onViewClicked'");
    target.msg = finder.castView(view, R.id.msg, "field 'msg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back has no field on the activity; it is looked up only to attach the click listener, which
    // is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.tabs = null;
    target.viewPager = null;
    target.name = null;
    target.myFollow = null;
    target.iamgeUser = null;
    target.followMe = null;
    target.praiseBt = null;
    target.msg = null;
  }
}
