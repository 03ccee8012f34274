package com.jaltalia.lya;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabeto.learncenter.utils.SPUtils;
import com.jaltalia.server.StubServer;

import org.robolectric.Robolectric;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** What the screen tests share: a signed-in user, store rows, and finding shown texts and their list rows. */
public final class Screen {
    private Screen() { }

    /** Adds a user to the store and signs the app in as them; returns the user id. */
    public static String signIn(StubServer server, String nick) {
        String id = String.valueOf(server.store().insert("users", row("mobile", "139" + nick.hashCode(), "nick_name", nick)).get("id"));
        SPUtils.putToken(server.store().issueToken(id));
        SPUtils.putUserID(id);
        return id;
    }

    public static Map<String, Object> row(Object... keyValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) row.put((String) keyValues[i], keyValues[i + 1]);
        return row;
    }

    /** Waits until a visible TextView under root reads text, and returns it. */
    public static TextView waitFor(final Callable<View> root, final String text) throws Exception {
        final TextView[] found = new TextView[1];
        Wait.until("\"" + text + "\" shown", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return (found[0] = find(root.call(), text)) != null;
            }
        });
        return found[0];
    }

    public static TextView waitFor(final View root, String text) throws Exception {
        return waitFor(new Callable<View>() {
            @Override
            public View call() {
                return root;
            }
        }, text);
    }

    /** The visible TextView under view that reads text, or null. */
    public static TextView find(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView t = find(((ViewGroup) view).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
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

    /** The row of a list (the child of the RecyclerView or ListView) that holds view. */
    public static View rowOf(View view) {
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)
                && !(view.getParent() instanceof android.widget.AbsListView)) view = (View) view.getParent();
        return view;
    }

    /** Taps view, or the nearest view around it that takes taps. */
    public static void tap(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /** Starts the activity that from started last, and checks its class. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent() == null ? null : intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " started, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
