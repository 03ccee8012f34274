// Stand-in for the OkGo library (not served), on OkHttp: only what this app calls.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

/** A request being built; R is the concrete request type returned by the builder methods. */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    private static Handler mainHandler;
    /** Requests sent and not yet answered, so that cancelTag finds them. */
    private static final List<Request<?, ?>> PENDING = new ArrayList<>();

    protected final String url;
    protected Object tag;
    private final Map<String, List<String>> fields = new LinkedHashMap<>();
    private volatile Call call;
    private volatile boolean canceled;

    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Null keys or values are skipped. isReplace (default true) drops earlier values of the key. */
    public R params(String key, String value, boolean... isReplace) {
        if (key == null || value == null) return (R) this;
        List<String> values = fields.get(key);
        if (values == null) fields.put(key, values = new ArrayList<>());
        if (isReplace.length == 0 || isReplace[0]) values.clear();
        values.add(value);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(Map<String, String> params, boolean... isReplace) {
        // Callers also pass raw maps, so values are not trusted to be Strings.
        for (Map.Entry<?, ?> e : ((Map<?, ?>) params).entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                params(e.getKey().toString(), e.getValue().toString(), isReplace);
            }
        }
        return (R) this;
    }

    protected FormBody formBody() {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, List<String>> e : fields.entrySet()) {
            for (String value : e.getValue()) body.add(e.getKey(), value);
        }
        return body.build();
    }

    protected abstract okhttp3.Request build();

    /** Calls onStart here, then sends the request and calls onSuccess or onError on the main thread. */
    public void execute(final StringCallback callback) {
        callback.onStart((Request<String, ? extends Request>) (Request) this);
        okhttp3.Request request;
        try {
            request = build();
        } catch (RuntimeException e) { // a bad URL
            deliver(callback, new Response<String>(null, e));
            return;
        }
        call = CLIENT.newCall(request);
        synchronized (PENDING) {
            PENDING.add(this);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, new Response<String>(null, e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + response.message());
                    deliver(callback, new Response<>(body.string(), null));
                } catch (IOException e) {
                    deliver(callback, new Response<String>(null, e));
                }
            }
        });
    }

    /** Cancels the requests sent with this tag; their callbacks are not called. */
    public static void cancelTag(Object tag) {
        synchronized (PENDING) {
            for (Request<?, ?> request : PENDING) {
                if (request.tag == tag) {
                    request.canceled = true;
                    request.call.cancel();
                }
            }
        }
    }

    private void deliver(final StringCallback callback, final Response<String> response) {
        synchronized (Request.class) {
            if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (PENDING) {
                    PENDING.remove(Request.this);
                }
                if (canceled) return;
                if (response.getException() == null) callback.onSuccess(response);
                else callback.onError(response);
            }
        });
    }
}
