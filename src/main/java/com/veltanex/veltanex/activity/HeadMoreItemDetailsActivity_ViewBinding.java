/*
 * Binds the title, author image, author name, time and web view fields of
 * HeadMoreItemDetailsActivity, and nulls them in unbind, which throws if called twice. The IDs
 * come from three resource classes: the imported R for the title, the app's R for the image,
 * author and time, and the rxui R for the web view.
 */
package com.veltanex.veltanex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.R;

public class HeadMoreItemDetailsActivity_ViewBinding implements Unbinder {
  private HeadMoreItemDetailsActivity target;

  /**
   * The single-argument form uses the activity window's decor view as the root for lookups.
   */
  @UiThread
  public HeadMoreItemDetailsActivity_ViewBinding(HeadMoreItemDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeadMoreItemDetailsActivity_ViewBinding(HeadMoreItemDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the ID is not in the layout or the view has a different
    // type, so every ID here must match the activity's layout.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.image_user = Utils.findRequiredViewAsType(source, com.jaltalia.lya.R.id.image_user, "field 'image_user'", CircleImageView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, com.jaltalia.lya.R.id.tv_author, "field 'tv_author'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, com.jaltalia.lya.R.id.tv_time, "field 'tv_time'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, com.vondear.rxui.R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadMoreItemDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail the check above.
    this.target = null;

    target.tv_title = null;
    target.image_user = null;
    target.tv_author = null;
    target.tv_time = null;
    target.webView = null;
  }
}
