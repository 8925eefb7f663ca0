/*
 * Tests the multi-event manager and one event's setup against the app's bundled configuration: the
 * container and the devsummit event, the component maps that setup fills, and string lookup for
 * the current event. Each test takes the manager from the application's component in setUp.
 */
package com.dralatix.quickstart.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dralatix.application.QMApplication;
import com.dralatix.conference.start.QMStartComponent;
import com.dralatix.quickstart.localization.L;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QMQuickEventTest {

    private Application context;
    private QMMultiEventManager events;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        events = ((QMApplication) context).getAppComponent().getMultiEventManager();
    }

    @Test
    public void configurationGivesTheContainerAndItsEvents() {
        assertEquals("qmcontainer", events.getContainerAppId());
        assertSame(events.getContainerQuickEvent(), events.getQuickEvent("qmcontainer"));
        // Only one event is listed here; the container is reached through its own getter.
        assertEquals(1, events.getQuickEvents().size());
        assertEquals("Dev Summit 2027", events.getQuickEvent("devsummit").getAppShortName());
        assertNull(events.getQuickEvent("unknown"));
        // An unknown id and a null id both give null rather than throwing.
        assertNull(events.getQuickEvent(null));
        // No event is current until setCurrentQuickEventId is called.
        assertNull(events.getCurrentQuickEvent());
    }

    @Test
    public void setupCreatesTheComponentsTheAppHasAndSkipsTheOthers() {
        QMQuickEvent event = events.getQuickEvent("devsummit");
        // setup must run before the component maps are read.
        event.setup(context);

        QMComponent start = event.getQMComponentsByKey().get(QMStartComponent.getComponentKey());
        assertTrue(start instanceof QMStartComponent);
        // The same component object is reachable by key, by id and by name.
        assertSame(start, event.getQMComponentsById().get("devsummit-start"));
        assertSame(start, event.getQMComponentsByName().get("start"));
        assertSame(start, event.getQMStartComponent());
        assertEquals("Home", start.getTitle());
        assertFalse(event.getQMComponentsByKey().containsKey("no-such-component"));
    }

    @Test
    public void translationsFallBackToTheKey() {
        events.setCurrentQuickEventId("devsummit");

        assertEquals("This item is not available.", L.getString(context, L.ALERT_ITEM_UNAVAILABLE_MESSAGE));
        // A key with no translation comes back as the key itself.
        assertEquals("ALERT_ALERT_TITLE", L.getString(context, L.ALERT_ALERT_TITLE));
        // With no container text for the key, the given fallback is used, with {0} filled from the
        // argument.
        assertEquals("Fallback 7", L.getContainerString(context, L.ALERT_ALERT_TITLE, "Fallback {0}", "7"));
    }
}
