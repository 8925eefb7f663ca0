/*
 * Shows one gallery's photos as a grid of thumbnails and lets the user upload photos to it.
 * initData loads the gallery named by the "ID" argument, passes it to the component's list
 * provider and starts a social network scheduler. The scheduler is stopped in onPause, restarted
 * in onResume and stopped again in onDestroy. setupBaseListFragment builds a grid whose column
 * count follows the screen width. The send menu item opens the upload options, whose chosen option
 * yields outputFileUri, and that Uri is handed back to the component when the activity result
 * arrives.
 */
package com.dralatix.conference.gallery.view;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.dralatix.conference.gallery.QMGalleryComponent;
import com.dralatix.conference.gallery.QMGalleryRecyclerViewStandardListProvider;
import com.dralatix.conference.gallery.adapter.QMGalleryThumbnailRecyclerViewCursorAdapter;
import com.dralatix.conference.gallery.dao.GalleryDAO;
import com.dralatix.conference.gallery.model.QMGallery;
import com.dralatix.conference.gallery.model.QMPhoto;
import com.dralatix.conference.gallery.view.upload.GalleryPhotoUploadDialogFragment;
import com.dralatix.conference.social.QMSocialComponent;
import com.dralatix.conference.social.service.QMSocialNetworkScheduler;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewStandardListFragment;
import com.dralatix.utility.ActivityUtility;

public class QMGalleryThumbnailsRecyclerViewFragment extends QMRecyclerViewStandardListFragment<QMGalleryThumbnailRecyclerViewCursorAdapter, Cursor, QMPhoto> implements RecyclerView.RecyclerListener, GalleryPhotoUploadDialogFragment.GalleryPhotoUploadDialogFragmentListener {

    private QMGalleryComponent mQPGalleryComponent;

    private QMGallery mGallery;
    /**
     * Stays null until an upload option is chosen; photoUploadOptionSelected sets it and
     * onActivityResult passes it to the component.
     */
    protected Uri outputFileUri = null;

    private GridLayoutManager mLayoutManager;
    /**
     * Grid scroll state captured in onPause and reapplied in onResume, so the scroll position
     * survives the fragment leaving the foreground.
     */
    private Parcelable mState;

    private QMSocialComponent mSocialComponent;
    private QMSocialNetworkScheduler qmSocialNetworkScheduler;

    public static QMGalleryThumbnailsRecyclerViewFragment newInstance(Bundle arguments) {
        QMGalleryThumbnailsRecyclerViewFragment fragment = new QMGalleryThumbnailsRecyclerViewFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The base class's component is cast to a gallery component, so this fragment only works
        // when hosted with one.
        mQPGalleryComponent = (QMGalleryComponent) qmComponent;

        mSocialComponent = qmQuickEvent.getQuickEventComponent().getSocialComponent();
        qmSocialNetworkScheduler = new QMSocialNetworkScheduler(mSocialComponent);
        qmSocialNetworkScheduler.startScheduler(mQPGalleryComponent.getName());

        Bundle arguments = getArguments();
        // Without an "ID" argument mGallery stays null, and that null is still handed to the list
        // provider below.
        if (arguments != null && arguments.containsKey("ID")) {
            long galleryId = arguments.getLong("ID");
            mGallery = mQPGalleryComponent.getGalleryDAO().init(galleryId);
        }

        QMGalleryRecyclerViewStandardListProvider listProvider = (QMGalleryRecyclerViewStandardListProvider) mQPGalleryComponent.getRecyclerViewFragmentInterface();
        listProvider.setGallery(mGallery);
    }

    @Override
    protected void setupBaseListFragment() {
        super.setupBaseListFragment();
        setupBackgroundImage();
        mRecyclerView = findRecyclerView(mView);
        mEmptyDetailsView = mView.findViewById(R.id.emptyDetailsView);

        // The column count is computed once, here, from the screen width at setup time.
        mLayoutManager = new GridLayoutManager(mContext, calculateColumnsCount());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        GridLayoutDecoration gridLayoutDecoration = new GridLayoutDecoration(mContext, 2.0f);
        mRecyclerView.addItemDecoration(gridLayoutDecoration);

        mRecyclerView.setRecyclerListener(this);
    }

    /**
     * Converts the screen width to dp and divides by a per-cell width, truncating: 1080 px at
     * density 3.0 is 360 dp, giving 3 columns on a phone (÷100); a 1200 dp tablet gives 10 (÷120).
     */
    private int calculateColumnsCount() {
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        float dpWidth = displayMetrics.widthPixels / (displayMetrics.density);
        if (getResources().getBoolean(R.bool.isTablet)) {
            return (int) (dpWidth / 120);
        } else {
            return (int) (dpWidth / 100);
        }
    }

    private class GridLayoutDecoration extends RecyclerView.ItemDecoration {
        int mSpace;

        private GridLayoutDecoration(Context context, float spaceDimen) {
            float density = context.getResources().getDisplayMetrics().density;
            // Converts the dp value to pixels: 2.0 dp at density 3.0 gives 6 px on every side, so
            // neighbouring thumbnails end up 12 px apart.
            mSpace = (int) (spaceDimen * density);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int adapterPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
            // Views whose adapter position is at or beyond the current item count get no spacing.
            if (adapterPosition < state.getItemCount()) {
                outRect.set(mSpace, mSpace, mSpace, mSpace);
            } else {
                outRect.setEmpty();
            }
        }
    }

    @Override
    protected int getListViewFirstVisiblePosition() {
        // Returns 0 before setupBaseListFragment has created the layout manager.
        return mLayoutManager == null ? 0 : mLayoutManager.findFirstVisibleItemPosition();
    }

    @Override
    protected void setListViewSelectionFromTop(int index, int top) {
        if (mLayoutManager != null) {
            mLayoutManager.scrollToPositionWithOffset(index, top);
        }
    }

    @Override
    public void onPause() {
        // Relies on setupBaseListFragment having created mLayoutManager; it is dereferenced
        // without a null check.
        mState = mLayoutManager.onSaveInstanceState();
        qmSocialNetworkScheduler.stopScheduler();
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mState != null) {
            mLayoutManager.onRestoreInstanceState(mState);
        }
        qmSocialNetworkScheduler.startScheduler(mQPGalleryComponent.getName());
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the gallery object loaded in initData, if one was loaded.
        if(mGallery != null) {
            mGallery.invalidate();
        }
        if (qmSocialNetworkScheduler != null) {
            qmSocialNetworkScheduler.stopScheduler();
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Cancels any pending image load for the recycled cell so a late result does not land in a
        // reused view; assumes every holder comes from the thumbnail adapter.
        getQMQuickEvent().getQPicContext().cancelRequest(((QMGalleryThumbnailRecyclerViewCursorAdapter.QMGalleryThumbnailViewHolder) holder).getImageView());
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.recycler_view_photo_thumbnail;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_gallery_upload, menu);

        for (int menuIndex = 0; menuIndex < menu.size(); menuIndex++) {
            MenuItem menuItem = menu.getItem(menuIndex);
            // Each inflated item's visibility is decided by getMenuItemIsVisible, so the send item
            // is hidden unless uploads are allowed.
            menuItem.setVisible(getMenuItemIsVisible(menuItem.getItemId()));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean consumed = true;
        switch (item.getItemId()) {
            case R.id.send:

                // Upload options open only when the online check passes; the item is reported as
                // consumed either way.
                if (ActivityUtility.isOnlineForAction(mContext)) {
                    mQPGalleryComponent.showUploadOptions(this);
                }
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
                break;
        }

        return consumed;
    }

    @Override
    protected boolean getMenuItemIsVisible(int parentItemId) {
        boolean ret = true;

        switch (parentItemId) {
            case R.id.send:

                GalleryDAO galleryDAO = mQPGalleryComponent.getGalleryDAO();
                // Send is shown only for the user's own gallery and only while user uploads are
                // enabled.
                ret = galleryDAO.isUserGallery(mGallery) && galleryDAO.isUserUploadEnabled();
                break;
            default:
                ret = super.getMenuItemIsVisible(parentItemId);
                break;
        }
        return ret;
    }

    @Override
    public void photoUploadOptionSelected(int whichSelection) {
        // Keeps the Uri the component returns so the result of the started activity can be matched
        // to it later.
        outputFileUri = mQPGalleryComponent.photoUploadOptionSelected(this, whichSelection, "");
    }

    @Override
    public void photoUploadDialogDismissed() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after the base class has handled the result; the component receives the Uri stored
        // when the upload option was chosen.
        mQPGalleryComponent.handleActivityResult(mContext, this, requestCode, resultCode, data, outputFileUri);
    }
}
