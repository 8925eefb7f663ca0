/*
 * Robolectric tests for search: each logs in, opens search from the main screen's menu, types into
 * the SearchView found in the view tree, and checks the grouped rows or the empty text. A fresh
 * EventServer serves each test and is stopped after it. Results arrive asynchronously, so each
 * check waits through idleUntil.
 */
package com.dralatix.conference.search;

import static com.dralatix.conference.logon.LogonTestSupport.idleUntil;
import static com.dralatix.conference.logon.LogonTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;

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

@RunWith(RobolectricTestRunner.class)
public class UniversalSearchTest {

    @Before
    public void setUp() throws Exception {
        LogonTestSupport.startServer();
    }

    @After
    public void tearDown() {
        EventServer.stop();
    }

    private QMStandardListFragmentActivity openSearch() throws Exception {
        SingleEventFragmentActivity main = LogonTestSupport.logInFromTheStart();
        // clickMenuItem returns whether an item handled the click, so a missing search item fails
        // here.
        assertTrue(shadowOf(main).clickMenuItem(R.id.search));
        Intent search = shadowOf(main).getNextStartedActivity();
        QMStandardListFragmentActivity screen = Robolectric.buildActivity(QMStandardListFragmentActivity.class, search)
                .setup().visible().get();
        // Lets the search screen settle before the test types into it.
        LogonTestSupport.idle();
        return screen;
    }

    /**
     * Depth-first search of the view tree for the first SearchView, or null if there is none.
     */
    private static SearchView searchView(View view) {
        if (view instanceof SearchView) {
            return (SearchView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SearchView found = searchView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A word of two kinds lists a group of each, under the kind's title; a row opens its details.
     */
    @Test
    public void aWordFoundInTwoKindsListsBothGroupsAndARowOpensItsDetails() throws Exception {
        final QMStandardListFragmentActivity search = openSearch();
        // With submit false only the query text changes; the test expects results from that change
        // alone.
        searchView(search.getWindow().getDecorView()).setQuery("Grace", false);
        idleUntil(() -> texts(search).contains("[Speakers]"));
        String shown = texts(search);
        // Each row shows before the header of its group (the list draws the header above it).
        assertTrue(shown, shown.endsWith("[Grace Hopper][Rear Admiral][Compiler Works][Attendees]"
                + "[Grace Hopper][Rear Admiral][Compiler Works][Speakers]"));
        // Names that do not contain the word are left out.
        assertFalse(shown, shown.contains("Lovelace"));

        View listView = search.findViewById(R.id.listView);
        View row = find(listView, "Grace Hopper");
        // Climbs to the first ancestor with a click listener, since the label itself has none.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent details = shadowOf(search).getNextStartedActivity();
        assertEquals(WidgetDetailsFragmentActivity.class.getName(), details.getComponent().getClassName());
    }

    /**
     * A word found nowhere, like no word at all, shows the search's empty text and no rows.
     */
    @Test
    public void aWordFoundNowhereOrNoWordShowsTheEmptyText() throws Exception {
        final QMStandardListFragmentActivity search = openSearch();
        SearchView box = searchView(search.getWindow().getDecorView());
        box.setQuery("Grace", false);
        idleUntil(() -> texts(search).contains("[Speakers]"));
        // Grace's results come first, so the empty text that follows must come from this query and
        // not from the starting state.
        box.setQuery("Zanzibar", false);
        idleUntil(() -> texts(search).contains("No results found."));
        assertFalse(texts(search), texts(search).contains("Grace Hopper"));
        // An empty query shows the same empty text.
        box.setQuery("", false);
        idleUntil(() -> texts(search).contains("No results found."));
        // The list is hidden as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, search.findViewById(R.id.listView).getVisibility());
    }

    /**
     * Depth-first search for the first TextView showing exactly this text, or null.
     */
    private static View find(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
