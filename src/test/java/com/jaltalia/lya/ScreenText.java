package com.jaltalia.lya;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.Callable;

/** Finds shown texts on a screen, and the list rows that hold them. */
public final class ScreenText {
    /** The first visible TextView under view that reads text, or null. */
    public static TextView find(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** Runs the main looper until text shows under root; returns its TextView. */
    public static TextView waitShows(final View root, final String text) throws Exception {
        Wait.until("\"" + text + "\" shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(root, text) != null;
            }
        });
        return find(root, text);
    }

    /** The list row (a RecyclerView's child) that shows text, once it does. */
    public static View row(View root, String text) throws Exception {
        View v = waitShows(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Runs the main looper until view reads text. */
    public static void waitText(final TextView view, final String text) throws Exception {
        Wait.until("\"" + text + "\"", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(view.getText().toString());
            }
        });
    }
}
