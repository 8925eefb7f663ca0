package com.dralatix.core.tools.bus;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Process-wide event stream for Rx subscribers; posts reach only those subscribed at the time.
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    /**
     * Serialized so posts from several threads reach subscribers one at a time, which a bare
     * Subject does not allow.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        // Without subscribers the event is dropped, as PublishSubject keeps nothing.
        bus.onNext(event);
    }

    /**
     * Has the consumer take the events of the type on the scheduler, until the returned
     * subscription is disposed.
     */
    public <T> Disposable register(Class<T> eventType, Scheduler scheduler, Consumer<T> consumer) {
        // ofType matches by instanceof, so a consumer of a supertype also gets subtype events.
        return bus.ofType(eventType).observeOn(scheduler).subscribe(consumer);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        // No scheduler here: events arrive on the posting thread.
        return bus.ofType(eventType);
    }
}
