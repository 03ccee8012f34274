/*
 * Connects the nine views of a JobAdapter row to its ViewHolder fields by id and clears them again
 * on unbind. The constructor runs on the UI thread, and unbind is allowed only once.
 */
package com.veltanex.veltanex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalia.lya.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class JobAdapter$ViewHolder_ViewBinding implements Unbinder {
  private JobAdapter.ViewHolder target;

  /**
   * source is the row's root view, and every id below is resolved under it.
   */
  @UiThread
  public JobAdapter$ViewHolder_ViewBinding(JobAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup needs a view of that id and type in source; a missing or mistyped view makes
    // ButterKnife throw with the field description.
    target.tv_zhiwei = Utils.findRequiredViewAsType(source, R.id.tv_zhiwei, "field 'tv_zhiwei'", TextView.class);
    target.tv_jixu = Utils.findRequiredViewAsType(source, R.id.tv_jixu, "field 'tv_jixu'", TextView.class);
    target.tv_salary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tv_salary'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_auth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'tv_auth'", TextView.class);
    target.tv_experience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tv_experience'", TextView.class);
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    // The layout's iv_icon must be a CircleImageView.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the holder drop its views.
    target.tv_zhiwei = null;
    target.tv_jixu = null;
    target.tv_salary = null;
    target.tv_city = null;
    target.tv_auth = null;
    target.tv_experience = null;
    target.tv_hospital = null;
    target.tv_date = null;
    target.iv_icon = null;
  }
}
