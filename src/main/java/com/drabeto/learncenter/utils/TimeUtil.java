/*
 * Counts down from a given number of seconds on the main thread. startCallBack, then one
 * nextCallBack per second, then completeCallBack, always come in that order.
 */
package com.drabeto.learncenter.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/** Countdown on the main thread: nextCallBack gets the seconds left, once a second. */
public class TimeUtil {

    public interface TimeCallBack {
        void nextCallBack(long time);

        void startCallBack();

        void completeCallBack();
    }

    public static void interval(final long seconds, final TimeCallBack callBack) {
        // The first tick comes at once and take keeps seconds + 1 ticks: for 3, passed runs 0..3,
        // so nextCallBack gets 3, 2, 1, 0.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Runs on the subscribing thread before the first tick arrives.
                        callBack.startCallBack();
                    }

                    @Override
                    public void onNext(Long passed) {
                        callBack.nextCallBack(seconds - passed);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the countdown the same way as completion, so callers have
                        // one end path.
                        callBack.completeCallBack();
                    }

                    @Override
                    public void onComplete() {
                        callBack.completeCallBack();
                    }
                });
    }
}
