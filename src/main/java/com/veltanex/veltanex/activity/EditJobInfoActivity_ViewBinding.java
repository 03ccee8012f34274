/*
 * Binds EditJobInfoActivity's et_jobInfo field and routes clicks on tv_submit to onViewClicked
 * through a debouncing listener. The submit view is kept in a field so unbind can remove its
 * listener. unbind clears the field and the view reference, and a second call throws because
 * target is already null.
 */
package com.veltanex.veltanex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalia.lya.R;

public class EditJobInfoActivity_ViewBinding implements Unbinder {
  private EditJobInfoActivity target;

  /**
   * Holds the submit view so unbind can detach the listener attached in the constructor.
   */
  private View view2131297538;

  @UiThread
  public EditJobInfoActivity_ViewBinding(EditJobInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditJobInfoActivity_ViewBinding(final EditJobInfoActivity target, View source) {
    this.target = target;

    View view;
    target.et_jobInfo = Utils.findRequiredViewAsType(source, R.id.et_jobInfo, "field 'et_jobInfo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view2131297538 = view;
    // The debouncing listener ignores a second tap that arrives before the first is handled. This
    // stops setResult and finish from running twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditJobInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_jobInfo = null;

    // Clearing the listener breaks the link from the view back to the activity through the
    // anonymous listener.
    view2131297538.setOnClickListener(null);
    view2131297538 = null;
  }
}
