/*
 * Checks how the component navigator turns qmlink component URIs into started activities, with
 * devsummit made the current event and set up in setUp. open starts only the named component's
 * view. goTo starts the target and then the main screen showing that component. A component the
 * test expects to be unknown starts nothing.
 */
package com.dralatix.core.conference.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.dralatix.application.QMApplication;
import com.dralatix.quickstart.configuration.QMMultiEventManager;
import com.dralatix.snap.SingleEventFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QMComponentNavigatorImplTest {

    private Application context;
    private QMComponentNavigator navigator;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        QMMultiEventManager events = ((QMApplication) context).getAppComponent().getMultiEventManager();
        events.setCurrentQuickEventId("devsummit");
        // The current event is set up before the navigator is fetched, so navigation works on a
        // prepared event.
        events.getCurrentQuickEvent().setup(context);
        navigator = ((QMApplication) context).getAppComponent().getComponentNavigator();
    }

    @Test
    public void openStartsTheComponentMainView() {
        // The component name is upper case here and lower case in the goTo test.
        navigator.open(context, Uri.parse("qmlink://component/START"));

        Intent started = shadowOf(context).getNextStartedActivity();
        assertEquals(SingleEventFragmentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("devsummit", started.getStringExtra("snapEventAppId"));
        // open starts exactly one activity.
        assertNull(shadowOf(context).getNextStartedActivity());
    }

    @Test
    public void goToStartsTheMainViewUnderTheTarget() {
        navigator.goTo(context, Uri.parse("qmlink://component/start"));

        // Started activities are read back in start order, so the target comes first and the main
        // screen second.
        Intent target = shadowOf(context).getNextStartedActivity();
        Intent main = shadowOf(context).getNextStartedActivity();
        assertEquals("Start", main.getStringExtra("mainEventCurrentComponentShowingName"));
        assertEquals(SingleEventFragmentActivity.class.getName(), target.getComponent().getClassName());
    }

    @Test
    public void unknownComponentOpensNothing() {
        // The test expects documents to name no component of the event.
        navigator.open(context, Uri.parse("qmlink://component/documents"));

        assertNull(shadowOf(context).getNextStartedActivity());
    }
}
