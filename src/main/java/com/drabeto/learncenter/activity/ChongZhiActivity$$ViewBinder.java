/*
 * Wires the views of a ChongZhiActivity into its fields and click handlers. bind looks up each id
 * in the given source and casts it into the matching field. Where a click handler exists, it
 * attaches a listener that forwards the clicked view to the target's single onViewClicked, which
 * then branches on the view id. unbind clears only the view fields; the listeners stay on the
 * views. bind has to run before any of these fields is read, and every id here must match an @Bind
 * or @OnClick id declared on the activity.
 */
package com.drabeto.learncenter.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import io.rong.imkit.R;

public class ChongZhiActivity$$ViewBinder<T extends ChongZhiActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the id is absent from source, so the activity's layout must contain
   * every id looked up below; the quoted description only feeds that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Plain R in this file is io.rong.imkit.R (see the import), so title is found by that
    // library's id. Every other id is written out as com.jaltalia.lya.R.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.wx_icon, "field 'wxIcon'");
    target.wxIcon = finder.castView(view, com.jaltalia.lya.R.id.wx_icon, "field 'wxIcon'");
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.person_icon, "field 'personIcon'");
    target.personIcon = finder.castView(view, com.jaltalia.lya.R.id.person_icon, "field 'personIcon'");
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.card_icon, "field 'cardIcon'");
    target.cardIcon = finder.castView(view, com.jaltalia.lya.R.id.card_icon, "field 'cardIcon'");
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.card_pws, "field 'cardPws'");
    target.cardPws = finder.castView(view, com.jaltalia.lya.R.id.card_pws, "field 'cardPws'");
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.payNum, "field 'payNum'");
    target.payNum = finder.castView(view, com.jaltalia.lya.R.id.payNum, "field 'payNum'");
    // For views with both a field and a handler, the cast fills the field first; the listener is
    // then set on the uncast view, so the field's declared type has no effect on clicks.
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.tv_10, "field 'tv10' and method 'onViewClicked'");
    target.tv10 = finder.castView(view, com.jaltalia.lya.R.id.tv_10, "field 'tv10'");
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before its posted
    // re-enable runs, so a fast double tap on an amount or on pay produces one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.tv_50, "field 'tv50' and method 'onViewClicked'");
    target.tv50 = finder.castView(view, com.jaltalia.lya.R.id.tv_50, "field 'tv50'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.tv_100, "field 'tv100' and method 'onViewClicked'");
    target.tv100 = finder.castView(view, com.jaltalia.lya.R.id.tv_100, "field 'tv100'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.tv_300, "field 'tv300' and method 'onViewClicked'");
    target.tv300 = finder.castView(view, com.jaltalia.lya.R.id.tv_300, "field 'tv300'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.tv_500, "field 'tv500' and method 'onViewClicked'");
    target.tv500 = finder.castView(view, com.jaltalia.lya.R.id.tv_500, "field 'tv500'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // moneyTv is an EditText but gets the same click handler, so a tap on it reaches onViewClicked
    // with money_tv and selects the typed amount.
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.money_tv, "field 'moneyTv' and method 'onViewClicked'");
    target.moneyTv = finder.castView(view, com.jaltalia.lya.R.id.money_tv, "field 'moneyTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // wx_ll, card_ll, person_ll and pay have handlers but no fields, which is why unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.wx_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.card_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.person_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.jaltalia.lya.R.id.pay, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the twelve field references only; views and their click listeners are not touched.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.wxIcon = null;
    target.personIcon = null;
    target.cardIcon = null;
    target.cardPws = null;
    target.payNum = null;
    target.tv10 = null;
    target.tv50 = null;
    target.tv100 = null;
    target.tv300 = null;
    target.tv500 = null;
    target.moneyTv = null;
  }
}
