package com.dralatix.snap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.ListView;

import com.dralatix.application.QMApplication;
import com.dralatix.conference.logon.view.LogonFragmentActivity;
import com.dralatix.conference13.R;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SingleEventFragmentActivityTest {

    @Test
    public void mainScreenListsTheComponentsThatHaveAScreenAndOpensThem() {
        Application context = RuntimeEnvironment.getApplication();
        QMQuickEvent event = ((QMApplication) context).getAppComponent().getMultiEventManager().getQuickEvent("devsummit");
        event.setup(context);

        SingleEventFragmentActivity main = Robolectric.buildActivity(SingleEventFragmentActivity.class,
                event.getQMStartComponent().getMainViewIntent(context)).setup().get();

        ListView list = (ListView) main.findViewById(R.id.mainList);
        // Start is the screen itself; attendees and session management have no screen of their own.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Log In", list.getAdapter().getItem(0));
        assertEquals("Welcome", list.getAdapter().getItem(1));

        list.performItemClick(null, 0, 0);
        assertEquals(LogonFragmentActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
