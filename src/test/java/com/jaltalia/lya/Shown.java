package com.jaltalia.lya;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Finds what a screen shows by its text, taps it as a user would, and reads the screen it opens. */
public final class Shown {
    private Shown() { }

    /** The shown TextView under root that reads text (with a size), or null. */
    public static TextView find(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())
                && root.getWidth() > 0 && root.getHeight() > 0) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView hit = find(((ViewGroup) root).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    public static void waitShows(final View root, final String text) throws Exception {
        Wait.until("\"" + text + "\" shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(root, text) != null;
            }
        });
    }

    /** Waits for the text, then clicks the nearest view around it that takes clicks (its row). */
    public static void tap(View root, String text) throws Exception {
        waitShows(root, text);
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** The next screen the activity started, waiting for it. */
    public static Intent next(final Activity from) throws Exception {
        final Intent[] next = new Intent[1];
        Wait.until("a screen started from " + from.getClass().getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(from).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    /** Scrolls the list to its last row, where the list asks its load-more listener for the next page. */
    public static void scrollToEnd(SwipeMenuRecyclerView list) throws Exception {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Method atEnd = SwipeMenuRecyclerView.class.getDeclaredMethod("dispatchLoadMore");
        atEnd.setAccessible(true);
        atEnd.invoke(list);
    }

}
