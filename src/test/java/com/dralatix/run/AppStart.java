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

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start: runs the app in Robolectric from its launcher activity. Each activity that the
 * app starts is created from its intent, a finished activity's result goes back to its caller, and
 * this goes on until no new activity starts. Prints every screen reached and writes a screenshot of
 * the last one to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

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
        final Screen caller;
        final int requestCode;

        Screen(Activity activity, Screen caller, int requestCode) {
            this.activity = activity;
            this.caller = caller;
            this.requestCode = requestCode;
        }
    }

    @Test
    public void start() throws Exception {
        List<Screen> screens = new ArrayList<>();
        Intent launch = new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), AppStartupFlowActivity.class);
        Screen last = open(launch, null, -1);
        screens.add(last);
        for (int step = 0; step < 50; step++) {
            Screen next = null;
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
                if (screen.activity.isFinishing() && screen.caller != null && screen.requestCode >= 0) {
                    ShadowActivity shadow = shadowOf(screen.activity);
                    shadowOf(screen.caller.activity).receiveResult(
                            new Intent().setComponent(screen.activity.getComponentName()),
                            shadow.getResultCode(), shadow.getResultIntent());
                    screens.remove(screen);
                    idle();
                }
            }
            if (next == null) {
                break;
            }
            screens.add(next);
            last = next;
        }
        screenshot(last.activity, new File("target/screenshot.png"));
    }

    private Screen open(Intent intent, Screen caller, int requestCode) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        Activity activity = controller.get();
        print(activity);
        return new Screen(activity, caller, requestCode);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("SCREEN " + activity.getClass().getName()
                + " | title: " + (activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null
                        ? ((AppCompatActivity) activity).getSupportActionBar().getTitle() : activity.getTitle())
                + " | texts: " + texts);
    }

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
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getPath());
    }
}
