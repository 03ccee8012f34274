package com.veltanex.veltanex.utils;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/** App-wide event bus (RxJava 1): events carry an int code; subscribers take one code and type. */
public class RxBus {

    private static final RxBus DEFAULT = new RxBus();

    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getDefault() {
        return DEFAULT;
    }

    /** Delivers o, on the calling thread, to the subscribers of code whose type o is. */
    public void post(int code, Object o) {
        bus.onNext(new Event(code, o));
    }

    public <T> Observable<T> toObservable(final int code, final Class<T> type) {
        return bus.ofType(Event.class)
                .filter(new Func1<Event, Boolean>() {
                    @Override
                    public Boolean call(Event event) {
                        return event.code == code && type.isInstance(event.object);
                    }
                })
                .map(new Func1<Event, T>() {
                    @Override
                    public T call(Event event) {
                        return type.cast(event.object);
                    }
                });
    }

    private static class Event {
        final int code;
        final Object object;

        Event(int code, Object object) {
            this.code = code;
            this.object = object;
        }
    }
}
