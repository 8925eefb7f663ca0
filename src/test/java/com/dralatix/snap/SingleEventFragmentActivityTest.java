/*
 * Opens the devsummit event's main screen from the intent built by its start component. It then
 * checks the action bar's colour, that the list holds exactly the expected entries, and that
 * tapping Log In starts the logon activity.
 */
package com.dralatix.snap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.ListView;

import com.dralatix.application.QMApplication;
import com.dralatix.conference.logon.view.LogonFragmentActivity;
import com.dralatix.conference13.R;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SingleEventFragmentActivityTest {

    @Test
    public void mainScreenListsTheComponentsThatHaveAScreenAndOpensThem() {
        Application context = RuntimeEnvironment.getApplication();
        QMQuickEvent event = ((QMApplication) context).getAppComponent().getMultiEventManager().getQuickEvent("devsummit");
        // The event is set up with the application before its start component is asked for the
        // main view intent.
        event.setup(context);

        SingleEventFragmentActivity main = Robolectric.buildActivity(SingleEventFragmentActivity.class,
                event.getQMStartComponent().getMainViewIntent(context)).setup().get();

        // The bar has the event's colour (globals.xml), not the container's.
        Bitmap bar = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // Draws the bar's background into a 4 by 4 bitmap and reads one pixel, so the check works
        // for any drawable that fills its bounds. setBounds gives the drawable an area to paint.
        Drawable background = main.findViewById(R.id.action_bar_container).getBackground();
        background.setBounds(0, 0, 4, 4);
        background.draw(new Canvas(bar));
        // The whole ARGB value is compared, alpha included.
        assertEquals(0xFF2E7D32, bar.getPixel(2, 2));

        ListView list = (ListView) main.findViewById(R.id.mainList);
        // Start is the screen itself; session management, venues, opt-in and like-minded have no screen
        // of their own.
        List<Object> titles = new ArrayList<>();
        // Adapter items are collected as plain objects, so each entry must equal its title string.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(list.getAdapter().getItem(i));
        }
        // 27 entries, and all 27 distinct names present, means the list holds exactly these names,
        // in any order.
        assertEquals(27, titles.size());
        // The message prints the actual list when a name is missing.
        assertTrue(titles.toString(), titles.containsAll(Arrays.asList("Log In", "Sessions", "My Schedule", "Tracks", "Welcome",
                "Videos", "Attendees", "Messages", "My Notes", "Survey", "My Profile", "Documents", "My Documents",
                "Exhibitors", "Info Booths", "Interactive Maps", "Speak Outs", "Gallery",
                "About", "News", "Twitter", "Speakers", "Sponsors", "Authors", "Search", "My Exhibitors",
                "Activity Feed")));
        int logIn = titles.indexOf("Log In");

        // Clicks by position with no view. The test then reads the next start that Robolectric
        // logged for the activity.
        list.performItemClick(null, logIn, logIn);
        assertEquals(LogonFragmentActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
