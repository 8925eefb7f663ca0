/*
 * Drives the app end to end under Robolectric as a JUnit test, which main also runs from the
 * command line. The test first hooks the AsyncTask executor so that tasks only pile up in QUEUED.
 * It then loops: it opens the next activity start logged by an open screen, and it hands each
 * finished screen's result back to its caller. When nothing new starts, waitForBackgroundTasks
 * runs the waiting tasks on POOL and steps the main looper until all is quiet. QUEUED, RUNNING and
 * POOL are static state shared by that hook and the wait.
 */
package com.dralatix.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralatix.conference.start.AppStartupFlowActivity;
import com.dralatix.conference13.R;

import eventserver.EventServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The README's start: runs the app in Robolectric from its launcher activity. Each activity that the
 * app starts is created from its intent, a finished activity's result goes back to its caller, and
 * this goes on until no new activity starts. Prints every screen reached and writes a screenshot of
 * the last one to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Runs the test through JUnitCore, so the walk works outside a test runner. Failure traces go
     * to standard output, and the exit status is 0 only when every test passed.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppStart.class);
        if (!result.wasSuccessful()) {
            result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** An activity on screen, the one that started it, and the request code it was started with. */
    static class Screen {
        final Activity activity;
        /**
         * Null only for the launcher screen; this is the screen whose shadow receives the result
         * when this one finishes.
         */
        final Screen caller;
        /**
         * -1 for a plain start. A result is delivered only when this is 0 or more.
         */
        final int requestCode;

        Screen(Activity activity, Screen caller, int requestCode) {
            this.activity = activity;
            this.caller = caller;
            this.requestCode = requestCode;
        }
    }

    /**
     * The app's AsyncTasks wait here until the start watches them run (so that what they show on
     * the screen as they go is printed), then run on POOL; RUNNING counts those not finished.
     */
    private static final Queue<Runnable> QUEUED = new ConcurrentLinkedQueue<>();
    private static final AtomicInteger RUNNING = new AtomicInteger();
    /**
     * The cached pool gives a task a new thread whenever none is idle, so tasks run at the same
     * time while the test thread steps the main looper.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    @Test
    public void start() throws Exception {
        // Must come before any activity is created. From here on, every AsyncTask the app executes
        // is only added to QUEUED, and nothing runs it until waitForBackgroundTasks drains the
        // queue.
        ShadowPausedAsyncTask.overrideExecutor(QUEUED::add);
        // The app's event server address points at this machine; the server's replacement answers there.
        EventServer.start(new URL(RuntimeEnvironment.getApplication().getString(R.string.rpcServerUrl)).getPort());
        // The screens still open, in the order they were opened. A screen is removed only once its
        // result has been delivered; a screen that finishes with request code -1 stays.
        List<Screen> screens = new ArrayList<>();
        Intent launch = new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), AppStartupFlowActivity.class);
        // The launcher has no caller and request code -1, so its finishing never becomes a result.
        Screen last = open(launch, null, -1);
        screens.add(last);
        // Caps the walk at 50 iterations, so endless activity starts or endless background work
        // cannot loop forever. An iteration that only ran background tasks still counts.
        for (int step = 0; step < 50; step++) {
            Screen next = null;
            // At most one activity opens per iteration: the first logged start of the
            // earliest-opened screen that has one. Later starts stay logged for the next
            // iterations.
            for (Screen screen : new ArrayList<>(screens)) {
                ShadowActivity shadow = shadowOf(screen.activity);
                // Every start is logged with its request code, -1 for a plain start.
                ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
                if (started != null) {
                    next = open(started.intent, screen, started.requestCode);
                    break;
                }
            }
            for (Screen screen : new ArrayList<>(screens)) {
                // Only screens started for a result that also have a caller pass on a result. The
                // request intent names the finished activity's component, and idling afterwards
                // runs the caller's reaction before the next iteration.
                if (screen.activity.isFinishing() && screen.caller != null && screen.requestCode >= 0) {
                    ShadowActivity shadow = shadowOf(screen.activity);
                    shadowOf(screen.caller.activity).receiveResult(
                            new Intent().setComponent(screen.activity.getComponentName()),
                            shadow.getResultCode(), shadow.getResultIntent());
                    screens.remove(screen);
                    idle();
                }
            }
            // With no new activity, a waiting background task may still start one or change a
            // screen. So the walk ends only when no task was waiting.
            if (next == null) {
                if (waitForBackgroundTasks(screens)) {
                    continue;
                }
                break;
            }
            // last is the most recently opened screen, and it is the one drawn to the screenshot,
            // even if it has finished since.
            screens.add(next);
            last = next;
        }
        screenshot(last.activity, new File("target/screenshot.png"));
        EventServer.stop();
    }

    private Screen open(Intent intent, Screen caller, int requestCode) throws ClassNotFoundException {
        // The class is looked up by the intent's component name, so every start followed here must
        // be an explicit intent.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, post-create, resume and visible.
        // Idling then runs the messages it posted, so the printed texts include them.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        Activity activity = controller.get();
        print(activity);
        return new Screen(activity, caller, requestCode);
    }

    /**
     * Runs the app's waiting background tasks, and what they hand to the main thread one message at
     * a time, printing a screen again each time its texts change; false when none waited.
     */
    private static boolean waitForBackgroundTasks(List<Screen> screens) throws InterruptedException {
        // Returning false when nothing waits is what lets start end the walk. An empty queue ends
        // it even if the looper still holds messages.
        if (QUEUED.isEmpty()) {
            return false;
        }
        // Holds the last printed description of each screen by index. The screens list does not
        // change during this wait, so the indices stay aligned.
        List<String> shown = new ArrayList<>();
        for (Screen screen : screens) {
            shown.add(describe(screen.activity));
        }
        ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());
        // Each check re-reads all three conditions, because a finishing task can queue more tasks
        // or post to the main thread.
        while (!QUEUED.isEmpty() || RUNNING.get() > 0 || !mainLooper.isIdle()) {
            // Drains everything queued so far. RUNNING is raised before a task is handed to POOL,
            // so it never reads zero while a task is between the queue and the pool.
            for (Runnable task = QUEUED.poll(); task != null; task = QUEUED.poll()) {
                final Runnable command = task;
                RUNNING.incrementAndGet();
                POOL.execute(() -> {
                    try {
                        command.run();
                    } finally {
                        // Decremented in finally, so a task that throws still counts as finished
                        // and cannot hold the wait open.
                        RUNNING.decrementAndGet();
                    }
                });
            }
            // Tasks are still running but the main thread has nothing due, so sleep briefly
            // instead of spinning.
            if (mainLooper.isIdle()) {
                Thread.sleep(5);
                continue;
            }
            // Runs one message at a time, so each state a task posts on its way is seen and
            // printed, not just the final one.
            mainLooper.runOneTask();
            for (int i = 0; i < screens.size(); i++) {
                String now = describe(screens.get(i).activity);
                if (!now.equals(shown.get(i))) {
                    System.out.println(now);
                    shown.set(i, now);
                }
            }
        }
        return true;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(Activity activity) {
        System.out.println(describe(activity));
    }

    /**
     * Gives one line per screen. The title is the support action bar's title for an
     * AppCompatActivity that has one, and the window title otherwise.
     */
    private static String describe(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return "SCREEN " + activity.getClass().getName()
                + " | title: " + (activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null
                        ? ((AppCompatActivity) activity).getSupportActionBar().getTitle() : activity.getTitle())
                + " | texts: " + texts;
    }

    /**
     * Depth-first walk over the view tree. A view that is not VISIBLE is skipped along with all
     * its children, and a TextView with empty text adds nothing. For example, a visible Button
     * "OK" next to a gone TextView "Error" yields "[OK] ", since Button is a TextView.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A decor view that was never laid out has width or height 0, so 480 by 800 is used
        // instead.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        // Exact measure and layout at the chosen size come before draw, so every view has bounds
        // when it is painted into the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates the target directory relative to the working directory if it is missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getPath());
    }
}
