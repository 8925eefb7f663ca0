package com.dralatix.conference.start.startupevents;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dralatix.conference.start.AppStartupEvents;
import com.dralatix.core.tools.bus.RxBus;
import com.dralatix.core.tools.log.QL;
import com.dralatix.core.tools.log.QLBuilder;
import com.dralatix.quickstart.configuration.QMMultiEventManager;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

/**
 * Base of the startup steps. Entering a step's state runs accept; a step that opens a screen starts
 * it for result under its own request code, and the screen's result comes back through RxBus (the
 * flow activity posts getWaitForResultCallback) to the step's onResult.
 */
public abstract class QMStartupEvent<T extends AppCompatActivity> implements Consumer<AppStartupEvents> {

    protected final T mActivity;
    protected final QMMultiEventManager mMultiEventManager;
    protected final StartupRunner mRunner;
    private final int mRequestCode;
    private Disposable mResultSubscription;

    public QMStartupEvent(T activity, QMMultiEventManager multiEventManager, StartupRunner runner, int requestCode) {
        mActivity = activity;
        mMultiEventManager = multiEventManager;
        mRunner = runner;
        mRequestCode = requestCode;
    }

    /**
     * The object posted on RxBus when a result arrives for this step's request code.
     */
    public WaitForResultCallback getWaitForResultCallback(boolean success, Bundle extras) {
        return new WaitForResultCallback(this, success, extras);
    }

    /**
     * Opens the screen and hands its result, once, to onResult.
     */
    protected void startActivityForResult(Intent intent) {
        // A step can open its screen again before the last result came; the old subscription is
        // dropped so an earlier result cannot reach onResult a second time.
        if (mResultSubscription != null) {
            mResultSubscription.dispose();
        }
        // The listener is in place before the screen starts, so a result posted on its return has
        // someone to take it.
        mResultSubscription = RxBus.getInstance().toObservable(WaitForResultCallback.class)
                .filter(new Predicate<WaitForResultCallback>() {
                    @Override
                    public boolean test(WaitForResultCallback callback) {
                        // All steps share one callback type on the bus; a step takes only the
                        // callbacks made by its own getWaitForResultCallback, compared by
                        // identity.
                        return callback.mStartupEvent == QMStartupEvent.this;
                    }
                })
                .take(1)
                .subscribe(new Consumer<WaitForResultCallback>() {
                    @Override
                    public void accept(WaitForResultCallback callback) {
                        log().d("Result " + callback.mSuccess);
                        onResult(callback.mSuccess, callback.mExtras);
                    }
                });
        log().d("Starting " + intent.getComponent());
        mActivity.startActivityForResult(intent, mRequestCode);
    }

    /**
     * The result of the screen this step opened; success is true for RESULT_OK, extras may be null.
     */
    protected void onResult(boolean success, Bundle extras) {
    }

    /**
     * The container event, set up on first use so that its components can be looked up.
     */
    protected QMQuickEvent getContainerQuickEvent() {
        QMQuickEvent container = mMultiEventManager.getContainerQuickEvent();
        // Runs on every call, so the container's setup is repeated each time a step asks for it.
        container.setup(mActivity.getApplicationContext());
        return container;
    }

    /**
     * Leaves the current event and goes back to the container step, which picks an event again.
     */
    protected void returnToContainer() {
        // Cleared before the call, so the container step does not find the event just left as the
        // current one.
        mMultiEventManager.clearCurrentQuickEventId();
        mRunner.call(AppStartupEvents.QuickEventContainerStartup);
    }

    protected QLBuilder log() {
        // Steps log under the container's context, including those working on an event.
        return QL.with(mMultiEventManager.getContainerQuickEvent().getQMContext(), this);
    }

    /**
     * A screen's result for one step.
     */
    public static class WaitForResultCallback {

        final QMStartupEvent<?> mStartupEvent;
        final boolean mSuccess;
        final Bundle mExtras;

        WaitForResultCallback(QMStartupEvent<?> startupEvent, boolean success, Bundle extras) {
            mStartupEvent = startupEvent;
            mSuccess = success;
            mExtras = extras;
        }
    }
}
