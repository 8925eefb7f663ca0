package com.dralatix.conference.interactivemaps;

import static com.dralatix.conference.logon.LogonTestSupport.idleUntil;
import static com.dralatix.conference.logon.LogonTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dralatix.conference.logon.LogonTestSupport;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.QMStandardListFragmentActivity;
import com.dralatix.qmactivity.WidgetDetailsFragmentActivity;
import com.dralatix.snap.SingleEventFragmentActivity;

import eventserver.EventServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InteractiveMapsTest {

    @Before
    public void setUp() throws Exception {
        LogonTestSupport.startServer();
    }

    @After
    public void tearDown() {
        EventServer.stop();
    }

    /**
     * The map shows its landmarks as markers: a tap on one names it, a tap beside none names nothing.
     */
    @Test
    public void theMapNamesTheLandmarkTapped() throws Exception {
        SingleEventFragmentActivity main = LogonTestSupport.logInFromTheStart();
        Intent intent = LogonTestSupport.openFromMainScreen(main, "Interactive Maps");
        final QMStandardListFragmentActivity screen = Robolectric.buildActivity(QMStandardListFragmentActivity.class,
                intent).setup().visible().get();
        idleUntil(() -> texts(screen).contains("Exhibition Hall"));
        View layer = screen.findViewById(R.id.interactiveMapLayer);
        // Map pixels scale to the view by the smaller of its width and height ratios (400 by 300 map).
        float scale = Math.min(layer.getWidth() / 400f, layer.getHeight() / 300f);

        // This point near the bottom left corner has no marker, so nothing may be named.
        tap(layer, 10 * scale, 290 * scale);
        assertFalse(texts(screen), texts(screen).contains("Booth"));
        // A marker's point is the bottom centre of its icon.
        tap(layer, 300 * scale, 200 * scale - 2);
        // Booth C03's marker point is map (300, 200). Two pixels up lands inside its icon rather
        // than on its lower edge.
        assertTrue(texts(screen), texts(screen).contains("[Booth C03]"));
    }

    /**
     * A landmark's name searched lists the exhibitors on it; one tapped names the landmark and lists the
     * exhibitors linked to it, whose rows open their details. A name matching no landmark shows the empty text.
     */
    @Test
    public void aLandmarkSearchedByNameListsItsExhibitors() throws Exception {
        SingleEventFragmentActivity main = LogonTestSupport.logInFromTheStart();
        final QMStandardListFragmentActivity screen = Robolectric.buildActivity(QMStandardListFragmentActivity.class,
                LogonTestSupport.openFromMainScreen(main, "Interactive Maps")).setup().visible().get();
        idleUntil(() -> texts(screen).contains("Exhibition Hall"));
        EditText search = (EditText) screen.findViewById(R.id.interactiveMapSearch);
        // Lowercase "c03" finds "Booth C03", so the search ignores case and matches part of a
        // name.
        search.setText("c03");
        idleUntil(() -> texts(screen).contains("[Cloud Nine]"));
        // Acme Tools is on another landmark and must not be listed.
        assertFalse(texts(screen), texts(screen).contains("Acme Tools") || texts(screen).contains("No results"));

        // The first tap on the row names the landmark. The second tap opens the exhibitor.
        LogonTestSupport.tapRow(screen.findViewById(R.id.interactiveMapResults), "Cloud Nine");
        idleUntil(() -> texts(screen).contains("[Booth C03]"));
        LogonTestSupport.tapRow(screen.findViewById(R.id.interactiveMapResults), "Cloud Nine");
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(WidgetDetailsFragmentActivity.class.getName(), details.getComponent().getClassName());
        // Its details show the company's name with its logo.
        ActivityController<WidgetDetailsFragmentActivity> exhibitor = Robolectric.buildActivity(
                WidgetDetailsFragmentActivity.class, details).setup().visible();
        idleUntil(() -> texts(exhibitor.get()).contains("[Cloud Nine]"));
        // Closed, so that no later data update reaches it.
        exhibitor.pause().stop().destroy();

        // No landmark matches this name.
        search.setText("Booth Z99");
        idleUntil(() -> texts(screen).contains("No results found."));
        assertFalse(texts(screen), texts(screen).contains("Cloud Nine"));
    }

    /**
     * A down and an up event at the same moment and point make a tap, in the view's own
     * coordinates.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }
}
