/*
 * Tests the photo gallery against a local event server: opening a photo's details, reporting a
 * photo, uploading one, and an upload that fails. openGallery logs in and waits for the server's
 * two photos. openPhoto and upload drive the thumbnails, the upload choice dialog, the device
 * picker and the post screen, using a picture built in memory. After an upload or a report, the
 * tests wait for the thumbnail count to change, which shows the gallery took up the server's new
 * data.
 */
package com.dralatix.conference.gallery;

import static com.dralatix.conference.logon.LogonTestSupport.idleUntil;
import static com.dralatix.conference.logon.LogonTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.dralatix.conference.gallery.view.upload.GalleryPhotoUploadDialogFragment;
import com.dralatix.conference.logon.LogonTestSupport;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.QMStandardListFragmentActivity;
import com.dralatix.qmactivity.WidgetDetailsFragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import eventserver.EventServer;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /**
     * Read to confirm the flags the app sent to the server.
     */
    private EventServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = LogonTestSupport.startServer();
    }

    @After
    public void tearDown() {
        EventServer.stop();
    }

    private static QMStandardListFragmentActivity openGallery() throws Exception {
        final QMStandardListFragmentActivity gallery = Robolectric.buildActivity(QMStandardListFragmentActivity.class,
                LogonTestSupport.openFromMainScreen(LogonTestSupport.logInFromTheStart(), "Gallery")).setup().visible().get();
        // Every test starts from the two photos the server begins with, and later counts are
        // measured against this.
        idleUntil(() -> thumbnails(gallery).getChildCount() == 2);
        return gallery;
    }

    private static RecyclerView thumbnails(Activity gallery) {
        // Thumbnails are read as laid-out children, so counts are of shown cells.
        return (RecyclerView) gallery.findViewById(R.id.listView);
    }

    /** Taps the thumbnail; returns the details slides it opens. */
    private static WidgetDetailsFragmentActivity openPhoto(Activity gallery, int position) {
        // position counts laid-out children, with 0 as the first one shown.
        thumbnails(gallery).getChildAt(position).performClick();
        return Robolectric.buildActivity(WidgetDetailsFragmentActivity.class, shadowOf(gallery).getNextStartedActivity())
                .setup().visible().get();
    }

    /** Uploads a picture made here, chosen from the device's pictures; returns the upload screen. */
    private static WidgetDetailsFragmentActivity upload(QMStandardListFragmentActivity gallery, String caption) throws Exception {
        shadowOf(gallery).clickMenuItem(R.id.send);
        // The send item opens a dialog of upload choices; idling lets the dialog fragment be added
        // before it is looked up by its class-name tag.
        LogonTestSupport.idle();
        DialogFragment choice = (DialogFragment) gallery.getSupportFragmentManager()
                .findFragmentByTag(GalleryPhotoUploadDialogFragment.class.getName());
        ListView options = ((AlertDialog) choice.getDialog()).getListView();
        // Picks the option at index 1, which starts the picker checked below.
        options.performItemClick(options.getChildAt(1), 1, 1);
        Intent picker = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());

        // An 80 by 60 blue PNG is made in memory, so no file on disk is needed.
        Bitmap picture = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri chosen = Uri.parse("content://media/external/images/media/7");
        // The chosen URI is registered with the shadow content resolver, so reading it yields
        // these PNG bytes.
        shadowOf(gallery.getContentResolver()).registerInputStream(chosen, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(gallery).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(chosen));

        // The picker result starts the post screen, which is built from that intent.
        WidgetDetailsFragmentActivity post = Robolectric.buildActivity(WidgetDetailsFragmentActivity.class,
                shadowOf(gallery).getNextStartedActivity()).setup().visible().get();
        ((EditText) post.findViewById(R.id.postText)).setText(caption);
        // The picture is rotated once to the right before sending, so the send carries a rotated
        // image.
        post.findViewById(R.id.rotateRightButton).performClick();
        // Returns without waiting, so each caller waits for success or failure as it needs.
        shadowOf(post).clickMenuItem(R.id.send);
        return post;
    }

    @Test
    public void theGalleryShowsThePhotosAndAPhotoItsDetails() throws Exception {
        QMStandardListFragmentActivity gallery = openGallery();
        final WidgetDetailsFragmentActivity details = openPhoto(gallery, 0);
        idleUntil(() -> texts(details).contains("[Coffee break]"));
        // The title gives position over total: 1 / 2 is the first of the two photos.
        assertEquals("1 / 2", details.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void aReportedPhotoIsFlaggedAndLeavesTheGallery() throws Exception {
        final QMStandardListFragmentActivity gallery = openGallery();
        WidgetDetailsFragmentActivity details = openPhoto(gallery, 0);
        shadowOf(details).clickMenuItem(R.id.report);
        // Reporting asks for confirmation, and OK on the dialog sends the flag.
        LogonTestSupport.tapDialogOK();
        idleUntil(() -> !mServer.getSocial().flags().isEmpty());
        // The flag names ph-2, the photo at thumbnail 0.
        assertEquals("ph-2", mServer.getSocial().flags().get(0).getString("objectId"));
        // The reported photo drops out of the gallery, leaving one thumbnail.
        idleUntil(() -> thumbnails(gallery).getChildCount() == 1);
    }

    @Test
    public void anUploadedPhotoAppearsInTheGalleryAfterTheDataUpdate() throws Exception {
        final QMStandardListFragmentActivity gallery = openGallery();
        // The caption has leading and trailing spaces, and the details later show it trimmed.
        final WidgetDetailsFragmentActivity post = upload(gallery, "  Our team at the booth  ");
        idleUntil(post::isFinishing);
        // The count reaches three once the upload is in the gallery's data, and the new photo
        // comes first, as position 0 shows its caption.
        idleUntil(() -> thumbnails(gallery).getChildCount() == 3);
        final WidgetDetailsFragmentActivity details = openPhoto(gallery, 0);
        idleUntil(() -> texts(details).contains("[Our team at the booth]"));
        assertEquals("1 / 3", details.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void aFailedUploadStaysOnItsScreen() throws Exception {
        QMStandardListFragmentActivity gallery = openGallery();
        // Stopped after the gallery has loaded, so only the upload fails.
        EventServer.stop();
        final WidgetDetailsFragmentActivity post = upload(gallery, "Lost");
        // The error shows on the post screen itself, which stays open with its caption kept so the
        // user can send again.
        idleUntil(() -> texts(post).contains("[The server could not be reached. Please try again.]"));
        assertFalse(post.isFinishing());
        assertTrue(texts(post), texts(post).contains("[Lost]"));
    }
}
