/*
 * Shows the photos of one gallery, or of every photo when no "ID" argument is given, in a
 * swipeable pager whose title reads "position / total", and sends the save, share and report menu
 * actions to the photo on screen. initUI restores a saved camera URI, then setupActivity resolves
 * the gallery and styles the empty view, bindContents loads the photo list and builds the pager,
 * and finally the pager jumps to a requested photo. The menu code and the actions all index
 * mPhotos by the pager's current item, and save and share reach the visible page through
 * currentPhotoFragment. Reports go through SocialMenuHelper, whose callback posts a bus event, and
 * a report-inserted event rebuilds the menu while the fragment is started.
 */
package com.dralatix.conference.gallery.view.details;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.gallery.QMGalleryComponent;
import com.dralatix.conference.gallery.adapter.GalleryDetailsFragmentPagerAdapter;
import com.dralatix.conference.gallery.dao.GalleryDAO;
import com.dralatix.conference.gallery.dao.PhotoDAO;
import com.dralatix.conference.gallery.event.QMGalleryReportEvent;
import com.dralatix.conference.gallery.event.QMGalleryReportInsertedEvent;
import com.dralatix.conference.gallery.model.QMGallery;
import com.dralatix.conference.gallery.model.QMPhoto;
import com.dralatix.conference.social.QMSocialComponent;
import com.dralatix.conference.social.SocialMenuHelper;
import com.dralatix.conference13.R;
import com.dralatix.core.pattern.observer.QMObservableContainer;
import com.dralatix.core.tools.bus.QMEventBus;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.ActivityUtility;
import com.dralatix.utility.TextUtility;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

/**
 * Covers deprecated calls used below, such as Resources.getDrawable(int) and
 * ViewPager.setOnPageChangeListener.
 */
@SuppressWarnings("deprecation")
public class GalleryDetailsSlideFragment extends QMFragment {

    private static String TAG = GalleryDetailsSlideFragment.class.getName();

    /**
     * Keeps one page on each side of the current one alive, so a neighbour is already built when
     * the user swipes to it.
     */
    protected static final int OFF_SCREEN_PAGE_LIMIT = 1;

    /**
     * Survives recreation through the "cameraImageUri" key, which onSaveInstanceState writes and
     * initUI reads back.
     */
    protected Uri outputFileUri = null;

    /**
     * Matched in onActivityResult; a successful result must carry the chosen photo's record id
     * under "ID".
     */
    public static final int THUMBNAIL_ACTIVITY_REQUEST_CODE = 131;

    protected static final int DIALOG_REPORT_PHOTO = 4;
    /**
     * PHOTO_SAVE and PHOTO_SHARE are passed with a photo id to the visible page's
     * handleObserverMessage.
     */
    protected static final int PHOTO_SAVE = 11;
    protected static final int PHOTO_SHARE = 12;

    /**
     * Static, so the last bindContents of any instance sets it; setActivityTitle uses it as the
     * denominator, and zero drops the " / total" suffix.
     */
    private static int NUM_ITEMS = 0;

    private ViewPager mPager;
    private GalleryDetailsFragmentPagerAdapter mAdapter;

    /**
     * Filled by markPhotoAsLoaded; it is a list, so a repeated id is simply added again, which
     * contains() tolerates.
     */
    protected ArrayList<String> loadedPhotoIds = new ArrayList<String>();

    private QMGallery mGallery;
    /**
     * Held open until onDestroy closes it.
     */
    private Cursor mCursor;
    /**
     * Page order: index i in this list is pager position i, which every menu action relies on.
     */
    protected ArrayList<QMPhoto> mPhotos;
    private QMGalleryComponent qmGalleryComponent;
    private QMSocialComponent qmSocialComponent;
    private GalleryDAO galleryDAO;
    protected View mEmptyDetailsView;
    private SocialMenuHelper mSocialMenuHelper;

    private MenuItem mReportMenuItem;
    /**
     * True when the arguments lack "ID"; mGallery then stays null and every photo is listed.
     */
    private boolean mShowAll = false;

    /**
     * Receives save and share messages; set when a page is selected, on start, or lazily in
     * notifyCurrentPhotoContainer.
     */
    private QMObservableContainer currentPhotoFragment;

    /**
     * The extras become the arguments: "ID" picks the gallery and QMBundleKeys.PHOTO_RECORD_ID
     * picks the starting photo.
     */
    public static GalleryDetailsSlideFragment newInstance(Bundle extras) {
        GalleryDetailsSlideFragment result = new GalleryDetailsSlideFragment();
        result.setArguments(extras);
        return result;
    }

    @Override
    public void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        mPager = (ViewPager) mView.findViewById(R.id.pager);
        mEmptyDetailsView = mView.findViewById(R.id.emptyDetailsView);

         ActivityUtility.isOnlineForAction(getActivity());

         // An empty stored string is treated the same as no saved URI.
         if(savedInstanceState!=null){
             String cameraImageUri = savedInstanceState.getString("cameraImageUri");
             if (!TextUtils.isEmpty(cameraImageUri)) {
                 outputFileUri = Uri.parse(cameraImageUri);
             }
         }
        // Order matters: setupActivity sets qmGalleryComponent, mGallery and mShowAll, which
        // bindContents reads, and bindContents fills mPhotos, which moveToPhoto searches.
        setupActivity();
        styleViews();
        bindContents();

        Bundle bundle = getArguments();
        // The value is compared with QMPhoto.getId(), the record id, not with the photo id string.
        if (bundle != null && bundle.containsKey(QMBundleKeys.PHOTO_RECORD_ID)) {
            long id = bundle.getLong(QMBundleKeys.PHOTO_RECORD_ID);
            moveToPhoto(id);
        }

    }

    public void setupActivity(){
        qmGalleryComponent = (QMGalleryComponent)qmComponent;
        if (qmGalleryComponent != null) {
            galleryDAO = qmGalleryComponent.getGalleryDAO();
        }
        Bundle bundle = getArguments();
        // With a gallery id only that gallery is loaded; without one the fragment falls back to
        // showing all photos.
        if (bundle != null && bundle.containsKey("ID")) {
            long id = bundle.getLong("ID");
            mGallery = galleryDAO.init(id);
        } else {
            mShowAll = true;
        }

        if (mEmptyDetailsView != null) {
            mEmptyDetailsView.setBackgroundColor(styleSheet.getBackgroundColor());
            ImageView iconImageView = (ImageView) mEmptyDetailsView.findViewById(com.lumi.sdkui.R.id.background_icon_imageView);
            TextView titleTextView = (TextView) mEmptyDetailsView.findViewById(R.id.title_textView);
            TextView subtitleTextView = (TextView) mEmptyDetailsView.findViewById(R.id.subtitle_textView);
            if (qmGalleryComponent != null) {
                // The component's placeholder drawable is preferred; the bundled no-photos image
                // is used only when there is no gallery component.
                iconImageView.setImageDrawable(qmGalleryComponent.getPlaceholderDrawable(getActivity()));
            } else {
                iconImageView.setImageResource(R.drawable.bg_gallery_no_photos);
            }
            TextUtility.setTextStylePrimary(titleTextView, styleSheet);
            TextUtility.setTextStylePrimary(subtitleTextView, styleSheet);
            // The title is left blank, so the subtitle alone carries the localized empty-gallery
            // message.
            TextUtility.setText(titleTextView, "");
            TextUtility.setText(subtitleTextView, localer.getString(L.LABEL_EMPTY_GALLERY_MESSAGE));
        }
        // Passing the report callback here is what routes a confirmed report into
        // getReportPhotoCallback.
        mSocialMenuHelper = new SocialMenuHelper(getActivity(), localer, qmGalleryComponent, getReportPhotoCallback());
        // The social component is looked up by its key in the event's component map.
        qmSocialComponent = (QMSocialComponent)qmQuickEvent.getQMComponentsByKey().get(QMSocialComponent.getComponentKey());

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the gallery and the cursor held since bindContents.
        if (mGallery != null) {
            mGallery.invalidate();
        }
        if (mCursor != null) {
            mCursor.close();
        }

    }

    @Override
    protected void bindContents() {
        PhotoDAO photoDAO = qmGalleryComponent.getPhotoDAO();
        // Show-all mode queries every photo; otherwise the query is filtered by the gallery id.
        if (mShowAll) {
            mCursor = photoDAO.getListingData();
        } else {
            mCursor = photoDAO.getListingData(mGallery.getGalleryId());
        }

        // The list is built from the cursor, which stays open for the fragment's lifetime.
        mPhotos = photoDAO.convertToList(mCursor);

        // Since a size is never negative, this always equals mPhotos.size().
        NUM_ITEMS = (mPhotos.size() > 0) ? mPhotos.size() : 0;

        mAdapter = new GalleryDetailsFragmentPagerAdapter(getFragmentManager(), NUM_ITEMS, mPhotos);
        mPager.setAdapter(mAdapter);
        mPager.setOffscreenPageLimit(OFF_SCREEN_PAGE_LIMIT);

        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Fires continuously while dragging, with position being the leftmost visible
                // page, so the title tracks the drag; for example index 2 of 10 photos shows "3 /
                // 10".
                setActivityTitle("" + (position + 1));
            }

            @Override
            public void onPageSelected(int position) {
                // The menu is invalidated because save and share visibility depend on whether the
                // newly selected photo has loaded.
                reportAnalyticsWithName(QMGalleryComponent.getComponentName(), "details:secondary", mPhotos.get(position).getGalleryId(), mPhotos.get(position).getObjectId());
                setCurrentPhotoContainer((GalleryDetailsFragment)mAdapter.instantiateItem(mPager, position));
                invalidateOptionsMenu();
            }

        });

        // With no photos the pager is hidden, and the title falls back to the gallery title, or to
        // the component title in show-all mode, without a suffix because NUM_ITEMS is zero.
        if(mPhotos.size() == 0){
            mPager.setVisibility(View.GONE);
            mEmptyDetailsView.setVisibility(View.VISIBLE);
            setActivityTitle(mGallery != null ? mGallery.getTitle() : getQMComponent().getTitle());
        }else{
            mPager.setVisibility(View.VISIBLE);
            mEmptyDetailsView.setVisibility(View.GONE);
            // Becomes "1 / N" through setActivityTitle.
            setActivityTitle("1");
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // The current page is bound before bus events can arrive.
        setFragmentAsCurrent();
        // Registered only between onStart and onStop, so report events are handled only while the
        // fragment is visible.
        QMEventBus.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        QMEventBus.getInstance().unregister(this);
    }

    @Override
    public void setActivityTitle(String title) {
        // An empty title resets the action bar; any other title is stored under "activity_title"
        // in the arguments, which are created if absent, and then shown, e.g. "3" with 10 items
        // becomes "3 / 10".
        if (TextUtils.isEmpty(title)) {
            resetActionBarTitle();
        } else {
            Bundle args = getArguments();
            if (args == null) {
                args = new Bundle();
                setArguments(args);
            }
            if(NUM_ITEMS == 0) {
                args.putString("activity_title", title);
                super.setActivityTitle(title);
            } else {
                args.putString("activity_title", title + " / " + NUM_ITEMS);
                super.setActivityTitle(title + " / " + NUM_ITEMS);
            }
        }
    }

    @Override
    protected void styleViews() {
    }

    @Override
    protected boolean providesOptionsMenu() {
        return true;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.photo_pager_fragment;
    }

    protected void showHideHeaderBar(){
        // Assumes the host is an ActionBarActivity; each call toggles the support action bar
        // between shown and hidden.
        ActionBarActivity abActivity = (ActionBarActivity) getActivity();
        ActionBar ab = abActivity.getSupportActionBar();
        if(ab!=null){
            if(ab.isShowing()){
                ab.hide();
            } else {
                ab.show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // Only the thumbnail request is handled here; other codes go only to the superclass.
        switch(requestCode) {
        case THUMBNAIL_ACTIVITY_REQUEST_CODE:
            if(resultCode == Activity.RESULT_OK){
                Bundle bundle = imageReturnedIntent.getExtras();
                long id = bundle.getLong("ID");
                moveToPhoto(id);
            }
            break;

        }
    }

    /**
     * Linear search by record id; the first match wins, and with no match the pager stays where it
     * is.
     */
    protected void moveToPhoto(long id){
        for (int i = 0; i < mPhotos.size(); i++) {
            QMPhoto photo = mPhotos.get(i);
            if (photo.getId() == id) {
                moveToPosition(i);
                // A match also reports an analytics view, sending an empty gallery id in show-all
                // mode.
                reportAnalyticsWithName(QMGalleryComponent.getComponentName(), "details:secondary", photo.getObjectId(), mGallery != null ? mGallery.getObjectId() : "");
                break;
            }
        }
    }

    /**
     * Posting to a Handler on the calling thread defers setCurrentItem until the current callback,
     * such as initUI, has returned.
     */
    private void moveToPosition(final int position) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                mPager.setCurrentItem(position);
            }
        };
        Handler h = new Handler();
        h.post(r);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Runs each time the menu is prepared, reapplying visibility and the localized titles.
        for(int i=0; i<menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            int itemId = item.getItemId();

            item.setVisible(getMenuItemIsVisible(itemId));

            if(itemId == R.id.report) {
                item.setTitle(localer.getString(L.BUTTON_REPORT));
            } else if (itemId == R.id.photo_save) {
                item.setTitle(localer.getString(L.BUTTON_SAVE));
            } else if (itemId == R.id.photo_share) {
                item.setTitle(localer.getString(L.LABEL_PHOTO_SHARE));
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_gallery, menu);
        for(int i=0; i<menu.size(); i++) {
            MenuItem item = menu.getItem(i);

            item.setVisible(getMenuItemIsVisible(item.getItemId()));

            // The report icon shows the selected flag if the current photo is already in the
            // user's flagged content, looked up by attendee id, type "Photos" and object id; the
            // size check skips this when the list is empty.
            if(item.getItemId() == R.id.report){
                mReportMenuItem = item;
                int position = mPager.getCurrentItem();
                if (position < mPhotos.size()) {
                    QMPhoto photo = mPhotos.get(position);
                    if (qmGalleryComponent.getMyFlaggedContentDAO().isMyFlaggedContentInDB(photo.getAttendeeId(), "Photos", photo.getObjectId())) {
                        mReportMenuItem.setIcon(getResources().getDrawable(R.drawable.icon_flag_selected));
                    } else {
                        mReportMenuItem.setIcon(getResources().getDrawable(R.drawable.icon_flag));
                    }
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.photo_save:
            saveCurrentPhoto();
            return true;

        case R.id.photo_share:
            shareCurrentPhoto();
            return true;

        case R.id.report:
            // Reports the photo at the pager's current position by its photo id.
            int photoPosition = mPager.getCurrentItem();
            mSocialMenuHelper.showReportConfirmationDialog(getActivity(), mPhotos.get(photoPosition).getPhotoId());
            return true;

        default:
            return super.onOptionsItemSelected(item);
        }
    }

    protected void shareCurrentPhoto(){
        // The save and share work itself is done by the visible page fragment, which receives the
        // message and the photo id.
        int toBeSharedPhotoIndex = mPager.getCurrentItem();
        notifyCurrentPhotoContainer(PHOTO_SHARE, mPhotos.get(toBeSharedPhotoIndex).getPhotoId());
    }

    protected void saveCurrentPhoto(){
        int toBeSavedPhotoIndex = mPager.getCurrentItem();
        notifyCurrentPhotoContainer(PHOTO_SAVE, mPhotos.get(toBeSavedPhotoIndex).getPhotoId());
    }

    @Override
    protected boolean getMenuItemIsVisible(int menuId) {
        // Report needs only a non-empty list; save and share also need the share option and a
        // loaded current photo, e.g. with 5 photos and sharing enabled they stay hidden until the
        // current id is in loadedPhotoIds and the menu is prepared again.
        boolean visible = mPhotos.size() > 0;
        boolean result = visible;
        switch(menuId) {
        case R.id.photo_save:
        case R.id.photo_share:
            result = visible && qmGalleryComponent.isShareOptionEnabled() && isPhotoLoaded(mPager.getCurrentItem());
            break;
        case R.id.report:
            break;
        default:
            result = super.getMenuItemIsVisible(menuId);
            break;
        }
        return result;
    }

    /**
     * Returns false for an empty list before any index is read.
     */
    private boolean isPhotoLoaded(int currentIndex){
        if (mPhotos.size() > 0) {
            QMPhoto currentPhoto = mPhotos.get(currentIndex);
            return loadedPhotoIds.contains(currentPhoto.getPhotoId());
        }
            return false;

    }

    private QMCallback<String> getReportPhotoCallback() {
        return new QMCallback<String>() {
            @Override
            public void done(final String photoId, final Exception e) {
                // The callback may run off the UI thread, so both the failure toast and the
                // success event are moved onto it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (e != null) {
                            String failedToFlagContent = localer.getString(L.ALERT_FLAG_CONTENT_FAILED);
                            ActivityUtility.showSmartToastMessage(getActivity(), failedToFlagContent);
                        } else {
                            // Logic handled in event bus
                            QMEventBus.getInstance().post(new QMGalleryReportEvent(photoId));
                        }
                    }
                });

            }
        };
    }

    @Override
    public String[] getAnalyticsParams() {
        String ownerId = "";
        if (mPhotos.size() > 0) {
            QMPhoto photo = mPhotos.get(0);
            ownerId = photo.getObjectId();
        }
        return  mGallery == null ? new String[0] : new String[] {mGallery.getObjectId(), ownerId};
    }

    @Override
    public void refresh() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= 11) {
            // Applied only on API level 11 and above, where setSystemUiVisibility exists.
            mPager.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

    }

    public void setCurrentPhotoContainer(QMObservableContainer photoFragment) {
        currentPhotoFragment = photoFragment;
    }

    /**
     * If no page is bound yet, the page at the pager's position is bound first.
     */
    public void notifyCurrentPhotoContainer(int message, String arg) {
        if (currentPhotoFragment == null) {
            setFragmentAsCurrent();
        }
        currentPhotoFragment.handleObserverMessage(message, arg);
    }

    /**
     * From now on, save and share become visible for this photo whenever the menu is next
     * prepared.
     */
    public void markPhotoAsLoaded(String photoId) {
        loadedPhotoIds.add(photoId);
    }

    /**
     * Binds currentPhotoFragment to the page at the pager's position; with an empty list nothing
     * is bound.
     */
    protected void setFragmentAsCurrent(){
        int currentIndex = mPager.getCurrentItem();
        // Any index inside the photo list is looked up; instantiateItem returns the fragment the
        // adapter already holds for that position.
        if(mPhotos.size() > currentIndex){
            setCurrentPhotoContainer((GalleryDetailsFragment)mAdapter.instantiateItem(mPager, currentIndex));
        }
    }

    @Subscribe
    public void onGalleryReportInsertedEvent(QMGalleryReportInsertedEvent event ){
        getActivity().supportInvalidateOptionsMenu();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-null camera URI is saved, matching the restore check in initUI.
        if (outputFileUri!=null) {
            outState.putString("cameraImageUri", outputFileUri.toString());
        }
    }

}
