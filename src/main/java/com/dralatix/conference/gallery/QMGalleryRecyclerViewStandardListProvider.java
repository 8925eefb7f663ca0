/*
 * Lists photo thumbnails for a recycler-view screen. With no gallery set it shows every active
 * photo; once setGallery is called it shows only that gallery's photos, titled by it. The screen
 * gets a cursor loader from getLoaderHelper, reads the rows through getListData and wraps them
 * with getRecyclerViewAdapter. Both of these read the gallery held here, so setGallery has to come
 * before them for the filtered list to appear. Taps are not handled here: each thumbnail's view
 * holder sets its own click listener. The context-menu and options-menu hooks add nothing and
 * handle nothing.
 */
package com.dralatix.conference.gallery;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.dralatix.conference.gallery.adapter.QMGalleryThumbnailRecyclerViewCursorAdapter;
import com.dralatix.conference.gallery.model.QMGallery;
import com.dralatix.conference.gallery.model.QMPhoto;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewCursorLoaderHelper;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewLoaderFragment;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewLoaderHelper;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewStandardListProvider;

/**
 * Supplies the thumbnails of the gallery set by the screen (all photos when none).
 */
public class QMGalleryRecyclerViewStandardListProvider implements
        QMRecyclerViewStandardListProvider<QMGalleryThumbnailRecyclerViewCursorAdapter, Cursor, QMPhoto> {

    private final QMGalleryComponent mGalleryComponent;
    /**
     * Null means all photos. It is read by getListData, getRecyclerViewAdapter and getListTitle
     * each time they run, so a later setGallery affects only the calls made after it.
     */
    private QMGallery mGallery;

    public QMGalleryRecyclerViewStandardListProvider(QMGalleryComponent galleryComponent) {
        mGalleryComponent = galleryComponent;
    }

    public void setGallery(QMGallery gallery) {
        mGallery = gallery;
    }

    @Override
    public QMRecyclerViewLoaderHelper getLoaderHelper() {
        return new QMRecyclerViewCursorLoaderHelper();
    }

    @Override
    public Cursor getListData(Context context) {
        // Filters by the gallery's string galleryId, not its row id. For example, a null gallery
        // runs the unfiltered query, and a set gallery runs the query with its galleryId bound as
        // the argument.
        return mGallery == null ? mGalleryComponent.getPhotoDAO().getListingData()
                : mGalleryComponent.getPhotoDAO().getListingData(mGallery.getGalleryId());
    }

    @Override
    public QMGalleryThumbnailRecyclerViewCursorAdapter getRecyclerViewAdapter(Context context, Cursor cursor,
                                                                              QMRecyclerViewLoaderFragment fragment) {
        // The adapter gets the same gallery, so its background re-query applies the same filter
        // and its tap intents carry that gallery's row id.
        return new QMGalleryThumbnailRecyclerViewCursorAdapter(context, cursor, mGalleryComponent, mGallery, fragment);
    }

    @Override
    public Intent getOnListItemClickedIntent(Context context, int position, long id, Cursor cursor) {
        // Null here and in getOnListItemClickedFragment, because the thumbnail's own listener in
        // the adapter's view holder starts the detail screen.
        return null;
    }

    @Override
    public Fragment getOnListItemClickedFragment(Context context, int position, long id, Cursor cursor) {
        return null;
    }

    @Override
    public String getListHeaderMessage(Context context) {
        return null;
    }

    @Override
    public String getListTitle(Context context) {
        // No title when all photos are shown.
        return mGallery == null ? null : mGallery.getTitle();
    }

    @Override
    public Drawable getPlaceholderDrawable(Context context) {
        return mGalleryComponent.getPlaceholderDrawable(context);
    }

    @Override
    public int getPlaceholderResourceId() {
        return R.drawable.bg_gallery_no_photos;
    }

    @Override
    public boolean providesOptionsMenu() {
        return true;
    }

    @Override
    public boolean getRegisterForContextMenu() {
        return false;
    }

    @Override
    public void getOnCreateContextMenu(Context context, Menu menu, QMPhoto photo) {
    }

    @Override
    public boolean getOnContextItemSelected(Context context, MenuItem item, QMPhoto photo) {
        return false;
    }

    @Override
    public void getOnCreateOptionsMenu(Menu menu, MenuInflater inflater, Cursor cursor) {
    }

    @Override
    public boolean getOnOptionsItemSelected(Context context, MenuItem item, Cursor cursor) {
        return false;
    }
}
