/*
 * Wires MyselfFragment to its layout. Four views are stored in fields, and fifteen views get click
 * listeners that all forward to target.onViewClicked, which tells them apart by view id. Each
 * lookup reuses the local view variable, so every listener is attached right after the lookup it
 * belongs to. The listeners are DebouncingOnClickListener instances, which drop repeat clicks that
 * come too quickly. unbind clears only the four fields.
 */
package com.drabeto.learncenter.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltalia.lya.R;

public class MyselfFragment$$ViewBinder<T extends com.drabeto.learncenter.fragment.MyselfFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView raises an error naming the described field or method when an id is missing,
   * so the layout must contain all eighteen ids looked up here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.user_account, "field 'userAccount'");
    target.userAccount = finder.castView(view, R.id.user_account, "field 'userAccount'");
    // The profile image is both a field and a click target, so its description names both.
    view = finder.findRequiredView(source, R.id.iamge_user, "field 'iamgeUser' and method 'onViewClicked'");
    target.iamgeUser = finder.castView(view, R.id.iamge_user, "field 'iamgeUser'");
    // Attaches to the image view fetched just above. The listener passes the clicked view to
    // onViewClicked, and that view's id picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // ygtEnd is only stored and gets no click handler.
    view = finder.findRequiredView(source, R.id.ygt_end, "field 'ygtEnd'");
    target.ygtEnd = finder.castView(view, R.id.ygt_end, "field 'ygtEnd'");
    // From here on, each view is looked up only to attach a click listener and is not kept in a
    // field.
    view = finder.findRequiredView(source, R.id.setting, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_login, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.guanzhu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_wallet, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.baoming, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pull_resume, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.help, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shoucang, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.resume, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shoudao, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_release, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // This is the last click target. The fourteen method-only views plus the image match the id
    // list in the fragment's @OnClick annotation.
    view = finder.findRequiredView(source, R.id.ygt_vip, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears only the four stored fields. The click listeners stay set on the views, and each one
   * holds the target.
   */
  @Override public void unbind(T target) {
    target.userName = null;
    target.userAccount = null;
    target.iamgeUser = null;
    target.ygtEnd = null;
  }
}
