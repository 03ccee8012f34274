// Stand-in for the ButterKnife library (the served versions can't bind both binder forms): only what this app calls.
package butterknife.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

/**
 * Ignores every click (on any bound view) that arrives before the main looper has handled the
 * message posted by the previous accepted click, so a double tap runs doClick once.
 */
public abstract class DebouncingOnClickListener implements View.OnClickListener {
  private static final Handler MAIN = new Handler(Looper.getMainLooper());
  private static final Object PENDING = new Object();
  private static final Runnable ENABLE_AGAIN = new Runnable() {
    @Override public void run() {
      // Its removal from the queue is what re-enables clicks.
    }
  };

  @Override public final void onClick(View v) {
    // The pending message itself is the "disabled" state (rather than a flag re-set by v.post), so
    // a detached view, or a test that resets the looper, cannot leave clicks disabled for good.
    if (MAIN.hasMessages(0, PENDING)) return;
    MAIN.postAtTime(ENABLE_AGAIN, PENDING, SystemClock.uptimeMillis());
    doClick(v);
  }

  public abstract void doClick(View v);
}
