/*
 * Exercises an exhibitor's details screen, reached from the exhibitors list after log-in, against
 * a local event server. The tests cover the data shown, keeping the exhibitor as a favourite,
 * unlocking a locked file with a scanned code, hiding phone and files when absent, adding a file
 * to my documents, and Back. openExhibitor is the shared way into the details. The server field
 * lets tests confirm what the app wrote there. Locked files are checked both on the details screen
 * and in the documents list.
 */
package com.dralatix.conference.exhibitors;

import static com.dralatix.conference.logon.LogonTestSupport.idleUntil;
import static com.dralatix.conference.logon.LogonTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.view.menu.MenuBuilder;
import android.view.Window;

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
import org.robolectric.fakes.RoboMenuItem;

import java.util.Collections;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@RunWith(RobolectricTestRunner.class)
public class ExhibitorDetailsTest {

    /**
     * Read after actions to confirm what the app stored on the server for the account.
     */
    private EventServer mServer;
    private SingleEventFragmentActivity mMain;

    @Before
    public void setUp() throws Exception {
        mServer = LogonTestSupport.startServer();
        mMain = LogonTestSupport.logInFromTheStart();
    }

    @After
    public void tearDown() {
        EventServer.stop();
    }

    private WidgetDetailsFragmentActivity openExhibitor(String name) throws Exception {
        final QMStandardListFragmentActivity list = Robolectric.buildActivity(QMStandardListFragmentActivity.class,
                LogonTestSupport.openFromMainScreen(mMain, "Exhibitors")).setup().visible().get();
        // Waits for the name so the rows are loaded before they are searched.
        idleUntil(() -> texts(list).contains(name));
        StickyListHeadersListView rows = (StickyListHeadersListView) list.findViewById(R.id.listView);
        // The loop counts through the adapter but reads children of the wrapped list, so it relies
        // on the rows being laid out; a name found in two rows clicks both.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (LogonTestSupport.textsOf(rows.getWrappedList().getChildAt(i)).contains(name)) {
                rows.getWrappedList().performItemClick(null, i, rows.getAdapter().getItemId(i));
            }
        }
        // This needs a row to have matched, since the details are built from the intent that the
        // click started.
        return Robolectric.buildActivity(WidgetDetailsFragmentActivity.class, shadowOf(list).getNextStartedActivity())
                .setup().visible().get();
    }

    /**
     * Acme Tools' details show its server data and its open file; kept in my exhibitors, the server
     * has it and the my exhibitors list shows it alone.
     */
    @Test
    public void detailsShowTheServersDataAndAnExhibitorIsKeptInMyExhibitors() throws Exception {
        WidgetDetailsFragmentActivity details = openExhibitor("Acme Tools");
        idleUntil(() -> texts(details).contains("Acme Tools Brochure"));
        // The bracket run checks the order of the details: name, booth, the info heading, then the
        // description.
        assertTrue(texts(details), texts(details).contains("[Acme Tools][Booth: B12][Info][Developer tooling."));
        // The contact block ends with an address whose parts are split by a comma and blank lines,
        // which stay in the shown text.
        assertTrue(texts(details), texts(details).contains("[Contact][Wile E. Coyote][Head of Sales][Port City, \n\nFreedonia]"));
        // The price list is locked until its code is scanned, so it is absent here.
        assertFalse(texts(details), texts(details).contains("Price List"));

        // The menu item is handed straight to the activity instead of opening the options menu.
        details.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.exhibitorDetailsMyFavourite));
        idleUntil(() -> !mServer.getAccounts().myExhibitorIds("devsummit", "ada@devsummit.test").isEmpty());
        // exh-1 alone is stored: one exhibitor kept.
        assertEquals(Collections.singletonList("exh-1"), mServer.getAccounts().myExhibitorIds("devsummit", "ada@devsummit.test"));
        final QMStandardListFragmentActivity mine = Robolectric.buildActivity(QMStandardListFragmentActivity.class,
                LogonTestSupport.openFromMainScreen(mMain, "My Exhibitors")).setup().visible().get();
        idleUntil(() -> texts(mine).contains("Acme Tools"));
        // Another exhibitor from the full list is absent, so my exhibitors shows only what the
        // server holds for the account.
        assertFalse(texts(mine), texts(mine).contains("Cloud Nine"));
    }

    /**
     * The scan button asks a scanner app for a code: a cancelled scan unlocks nothing, the booth's
     * code handed back unlocks the price list on the server and shows it.
     */
    @Test
    public void aScannedCodeUnlocksTheExhibitorsFilesAndACancelledScanNothing() throws Exception {
        WidgetDetailsFragmentActivity details = openExhibitor("Acme Tools");
        idleUntil(() -> texts(details).contains("Scan QR code"));
        LogonTestSupport.tap(details, "Scan QR code");
        // Taking the intent from the activities started for a result checks that the scan was
        // started so the code can come back.
        Intent scan = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());

        // A cancelled result carries no data, and the files must stay locked.
        shadowOf(details).receiveResult(scan, Activity.RESULT_CANCELED, null);
        // Nothing is expected to change, so a plain idle stands in for a wait on a condition.
        LogonTestSupport.idle();
        assertFalse(texts(details), texts(details).contains("Price List"));

        LogonTestSupport.tap(details, "Scan QR code");
        scan = shadowOf(details).getNextStartedActivityForResult().intent;
        // The booth's code comes back in the SCAN_RESULT extra; the unlocked file then appears and
        // the scan button is no longer shown.
        shadowOf(details).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "ACME2027"));
        idleUntil(() -> texts(details).contains("Acme Tools Price List"));
        assertFalse(texts(details), texts(details).contains("Scan QR code"));
    }

    /**
     * Quiet Labs has no phone and no files: no call item, no files section.
     */
    @Test
    public void anExhibitorWithoutPhoneOrFilesShowsNeither() throws Exception {
        WidgetDetailsFragmentActivity details = openExhibitor("Quiet Labs");
        idleUntil(() -> texts(details).contains("Noise-free keyboards."));
        // With no files, the Documents section is not shown.
        assertFalse(texts(details), texts(details).contains("Documents"));
        MenuBuilder menu = new MenuBuilder(details);
        // The menu is created and prepared by hand, as the panel calls would do, so item
        // visibility reflects this exhibitor's data.
        details.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        details.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        // No phone means no call item, while the favourite item stays visible.
        assertFalse(menu.findItem(R.id.exhibitorDetailsCall).isVisible());
        assertTrue(menu.findItem(R.id.exhibitorDetailsMyFavourite).isVisible());
    }

    /** Acme Tools' locked price list is out of the documents list until its code is scanned, then in. */
    @Test
    public void aLockedFileIsOutOfTheDocumentsListUntilItsCodeIsGiven() throws Exception {
        // Opened before any scan so that the locked file's absence is checked first.
        final QMStandardListFragmentActivity before = Robolectric.buildActivity(QMStandardListFragmentActivity.class,
                LogonTestSupport.openFromMainScreen(mMain, "Documents")).setup().visible().get();
        idleUntil(() -> texts(before).contains("Acme Tools Brochure"));
        assertFalse(texts(before), texts(before).contains("Price List"));

        WidgetDetailsFragmentActivity details = openExhibitor("Acme Tools");
        idleUntil(() -> texts(details).contains("Scan QR code"));
        LogonTestSupport.tap(details, "Scan QR code");
        Intent scan = shadowOf(details).getNextStartedActivityForResult().intent;
        shadowOf(details).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "ACME2027"));
        idleUntil(() -> texts(details).contains("Acme Tools Price List"));

        // A new list activity is built after the unlock, so the check reads a new load rather than
        // the earlier screen.
        final QMStandardListFragmentActivity after = Robolectric.buildActivity(QMStandardListFragmentActivity.class,
                LogonTestSupport.openFromMainScreen(mMain, "Documents")).setup().visible().get();
        idleUntil(() -> texts(after).contains("Acme Tools Price List"));
    }

    /** A file row of the details says what the user's my documents hold once the file is added. */
    @Test
    public void aFileRowOfTheDetailsShowsItIsInMyDocuments() throws Exception {
        WidgetDetailsFragmentActivity details = openExhibitor("Acme Tools");
        idleUntil(() -> texts(details).contains("Acme Tools Brochure"));
        LogonTestSupport.tap(details, "Add to My Documents");
        // The add is awaited on the server before the row text is read.
        idleUntil(() -> !mServer.getAccounts().myDocumentIds("devsummit", "ada@devsummit.test").isEmpty());
        // The row's action turns to Remove once the document is held, after the file's title and
        // description.
        assertTrue(texts(details), texts(details).contains("[Acme Tools Brochure][What Acme Tools shows at booth B12.][Remove from My Documents]"));
    }

    /**
     * Quiet Labs has no landmark: Back closes its details.
     */
    @Test
    public void backFromAnExhibitorWithoutALandmark() throws Exception {
        // This exhibitor has no landmark, so Back is expected to close and destroy the details
        // screen.
        WidgetDetailsFragmentActivity details = openExhibitor("Quiet Labs");
        idleUntil(() -> texts(details).contains("Noise-free keyboards."));
        LogonTestSupport.back(details);
        assertTrue(details.isDestroyed());
    }
}
