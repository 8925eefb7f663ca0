/*
 * Shows a grid of photo thumbnails read through a cursor from the gallery component's photo data:
 * all photos, or only one gallery's photos when the fragment arguments carry an "ID". initUI finds
 * the views, resolves the gallery and social components, starts a social-network scheduler keyed
 * by the gallery component's name, then runs setupActivity before bindContents, because
 * bindContents reads the gallery and the empty view that setupActivity prepares. bindContents
 * swaps between the grid and an empty-state view and may show a progress bar, which a social
 * status update event from the bus hides while refreshing the adapter. The scheduler and the
 * grid's scroll state follow onPause/onResume, and onDestroy closes the cursor and invalidates the
 * gallery.
 */
package com.dralatix.conference.gallery.view;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralatix.conference.gallery.QMGalleryComponent;
import com.dralatix.conference.gallery.adapter.GalleryThumbnailCursorAdapter;
import com.dralatix.conference.gallery.model.QMGallery;
import com.dralatix.conference.social.QMSocialComponent;
import com.dralatix.conference.social.event.QMSocialStatusUpdateEvent;
import com.dralatix.conference.social.service.QMSocialNetworkScheduler;
import com.dralatix.conference13.R;
import com.dralatix.core.tools.bus.QMEventBus;
import com.dralatix.core.tools.log.QL;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.TextUtility;
import com.squareup.otto.Subscribe;

@Deprecated
public class GalleryThumbnailsFragment extends QMFragment {

    /**
     * Grid state captured in onPause and reapplied in onResume so the scroll position survives a
     * pause; it lives only as long as this fragment instance.
     */
    private Parcelable mState;
    private GridView mGridView;
    /**
     * Created only on the first bindContents call; later calls attach the same adapter instance to
     * the grid again.
     */
    GalleryThumbnailCursorAdapter qmGalleryThumbnailCursorAdapter;
    private QMGalleryComponent mQPGalleryComponent;
    private Context mContext;
    private Cursor mCursor;
    private QMGallery mGallery;
    private QMSocialComponent qmSocialComponent;
    private QMSocialNetworkScheduler qmSocialNetworkScheduler;

    protected View mEmptyDetailsView;


    @Override
    protected int getFragmentLayout() {
        return R.layout.photo_thumbnail;
    }

    public static GalleryThumbnailsFragment newInstance(Bundle extras){
        GalleryThumbnailsFragment fragment = new GalleryThumbnailsFragment();
        fragment.setArguments(extras);

        return fragment;
    }

    @Override
    public void initUI(Bundle savedState) {
        super.initUI(savedState);
        mGridView = (GridView) mView.findViewById(R.id.myGrid);
        mEmptyDetailsView = mView.findViewById(R.id.emptyDetailsView);
        mQPGalleryComponent = (QMGalleryComponent) qmComponent;
        // The social component is looked up by key in the event's component map and can be null,
        // which bindContents checks before reading its photo like and comment settings.
        qmSocialComponent = (QMSocialComponent) qmQuickEvent.getQMComponentsByKey().get(QMSocialComponent.getComponentKey());
        qmSocialNetworkScheduler = new QMSocialNetworkScheduler(qmSocialComponent);
        // Started here and again in every onResume, and stopped in onPause and onDestroy.
        qmSocialNetworkScheduler.startScheduler(mQPGalleryComponent.getName());
        mContext = getActivity();
        // setupActivity must come first: it fills mGallery from the arguments, which decides the
        // query in bindContents.
        setupActivity();
        bindContents();
    }

    @Override
    protected void registerBusStops() {
        super.registerBusStops();
        QMEventBus.getInstance().register(this);
    }

    @Override
    protected void unregisterBusStops() {
        super.unregisterBusStops();
        QMEventBus.getInstance().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        return v;
    }

    @Override
    protected void styleViews() {
    }

    protected void setupActivity() {
        setUpGallery();
        setUpEmptyLayout();
    }

    @Override
    protected void bindContents() {
        // With no "ID" argument mGallery stays null and every listed photo is queried; otherwise
        // only the photos of that gallery id.
        if (mGallery == null) {
            mCursor = mQPGalleryComponent.getPhotoDAO().getListingData();
        } else {
            mCursor = mQPGalleryComponent.getPhotoDAO().getListingData(mGallery.getGalleryId());
        }
        // updateLayout uses mEmptyDetailsView without a null check, so the layout must contain the
        // emptyDetailsView view.
        updateLayout(mCursor);
        if (qmGalleryThumbnailCursorAdapter == null) {
            qmGalleryThumbnailCursorAdapter = new GalleryThumbnailCursorAdapter(
                    mContext,
                    mCursor,
                    qmQuickEvent,
                    mQPGalleryComponent,
                    mGallery);
        }
        mGridView.setAdapter(qmGalleryThumbnailCursorAdapter);

        // The progress bar shows only when photo likes or comments are enabled;
        // onGalleryLikeUpdateEvent hides it once social data arrives.
        if (qmSocialComponent != null &&
                (qmSocialComponent.isPhotoLikesEnabled() || qmSocialComponent.isPhotoCommentsEnabled())) {
            setLoadingProgressBarVisible(true);
        }
    }

    private void setUpGallery() {
        Bundle extras = getArguments();
        // The gallery id is read as a long under the "ID" key; a missing bundle or key leaves
        // mGallery null.
        if (extras != null && extras.containsKey("ID")) {
            long galleryId = extras.getLong("ID");
            mGallery = mQPGalleryComponent.getGalleryDAO().init(galleryId);
        }
    }

    private void setUpEmptyLayout() {
        if (mEmptyDetailsView != null) {
            mEmptyDetailsView.setBackgroundColor(styleSheet.getBackgroundColor());
            ImageView mDetailsImage = (ImageView) mEmptyDetailsView
                    .findViewById(com.lumi.sdkui.R.id.background_icon_imageView);
            TextView mEmptyTitle = (TextView) mEmptyDetailsView.findViewById(R.id.title_textView);
            TextView mEmptyText = (TextView) mEmptyDetailsView.findViewById(R.id.subtitle_textView);
            // Uses the component's placeholder drawable when the component is present, otherwise a
            // fixed empty-gallery drawable.
            if (mQPGalleryComponent != null) {
                mDetailsImage.setImageDrawable(mQPGalleryComponent.getPlaceholderDrawable(mContext));
            } else {
                mDetailsImage.setImageResource(R.drawable.bg_gallery_no_photos);
            }

            TextUtility.setTextStylePrimary(mEmptyTitle, styleSheet);
            TextUtility.setTextStylePrimary(mEmptyText, styleSheet);

            // Only the subtitle carries the localized empty-gallery message; the title is hidden.
            mEmptyTitle.setVisibility(View.GONE);
            TextUtility.setText(mEmptyText,
                    localer.getString(L.LABEL_EMPTY_GALLERY_MESSAGE));
        }
    }

    private void updateLayout(Cursor data) {
        // A cursor with zero rows hides the grid and shows the empty view; one or more rows do the
        // reverse.
        if (data.getCount() == 0) {
            mGridView.setVisibility(View.GONE);
            mEmptyDetailsView.setVisibility(View.VISIBLE);
        } else {
            mGridView.setVisibility(View.VISIBLE);
            mEmptyDetailsView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        // The grid state is saved before super.onPause so it is captured while the grid still
        // holds its current scroll position.
        mState = mGridView.onSaveInstanceState();
        qmSocialNetworkScheduler.stopScheduler();
        super.onPause();
    }

    /**
     * called to set the state of the GridView, which will restore the previous scroll position
     */
    @Override
    public void onResume() {
        if (mState != null) {
            mGridView.onRestoreInstanceState(mState);
        }
        qmSocialNetworkScheduler.startScheduler(mQPGalleryComponent.getName());
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        QMEventBus.getInstance().unregister(this);
        // Releases the cursor opened in bindContents and stops the scheduler if initUI created
        // one.
        if (mCursor != null) {
            mCursor.close();
        }
        if (mGallery != null) {
            mGallery.invalidate();
        }
        if (qmSocialNetworkScheduler != null) {
            qmSocialNetworkScheduler.stopScheduler();
        }
    }

    /*Bus stop to catch post like and comments events for gallery photos */
    @Subscribe
    public void onGalleryLikeUpdateEvent(QMSocialStatusUpdateEvent event) {
        QL.tag(qmContext, "OnGalleryLikeUpdateEvent").d("Gallery Thumbnail View receives OnGalleryLikeUpdate Event");
        // Otto delivers events on the thread that posted them, so the view changes are posted to
        // the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setLoadingProgressBarVisible(false);
                if (qmGalleryThumbnailCursorAdapter != null) {
                    qmGalleryThumbnailCursorAdapter.notifyDataSetChanged();
                }
            }
        });
    }

}
