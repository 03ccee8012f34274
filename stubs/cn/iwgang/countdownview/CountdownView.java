// Stand-in for CountdownView (cn.iwgang:countdownview, not served): only what this app calls.
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/** Counts down on the main thread, showing "D天HH时MM分SS秒" (days only when non-zero); pauses while detached. */
public class CountdownView extends TextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long endTime;
    private boolean running;
    private OnCountdownEndListener onCountdownEndListener;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = endTime - SystemClock.elapsedRealtime();
            show(Math.max(0, left));
            if (left > 0) {
                handler.postDelayed(this, left % 1000 == 0 ? 1000 : left % 1000);
            } else {
                running = false;
                if (onCountdownEndListener != null) onCountdownEndListener.onEnd(CountdownView.this);
            }
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Starts (or restarts) counting down from millis; millis ≤ 0 shows zero and does not run. */
    public void start(long millis) {
        handler.removeCallbacks(tick);
        running = false;
        if (millis <= 0) {
            show(0);
            return;
        }
        endTime = SystemClock.elapsedRealtime() + millis;
        running = true;
        tick.run();
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        onCountdownEndListener = listener;
    }

    /**
     * The 天, 时, 分 and 秒 suffixes and the choice of units are fixed here; the library's custom view
     * takes them from its XML attributes, which these constructors pass on to TextView without
     * reading.
     */
    private void show(long millis) {
        long s = (millis + 999) / 1000;
        long days = s / 86400;
        String hms = String.format(Locale.US, "%02d时%02d分%02d秒", s / 3600 % 24, s / 60 % 60, s % 60);
        setText(days > 0 ? days + "天" + hms : hms);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            handler.removeCallbacks(tick);
            tick.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(tick);
    }

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }
}
