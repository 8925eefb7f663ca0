/*
 * Shows a gallery's photos as thumbnails in a recycler view. Each cursor row becomes a QMPhoto
 * that a view holder binds: it loads the image, sets the caption as content description and opens
 * the detail screen on a tap. Filtering re-queries on a background thread with the same gallery
 * rule as the list provider and reports the new row count to the observer. No widget and no item
 * click action are supplied, because the holder sets its own click listener.
 */
package com.dralatix.conference.gallery.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dralatix.conference.gallery.QMGalleryComponent;
import com.dralatix.conference.gallery.model.QMGallery;
import com.dralatix.conference.gallery.model.QMPhoto;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewCursorAdapter;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewLoaderFragment;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewWidgetHolder;

/**
 * The gallery's photos as thumbnails; a tapped one opens the details slides on it.
 */
public class QMGalleryThumbnailRecyclerViewCursorAdapter extends QMRecyclerViewCursorAdapter<QMWidget, QMPhoto,
        QMGalleryThumbnailRecyclerViewCursorAdapter.QMGalleryThumbnailViewHolder> {

    private final QMGalleryComponent mGalleryComponent;
    private final QMGallery mGallery;

    public QMGalleryThumbnailRecyclerViewCursorAdapter(Context context, Cursor data, QMGalleryComponent galleryComponent,
                                                       QMGallery gallery, QMRecyclerViewLoaderFragment fragment) {
        // The base keeps the quick event and context; the mQMQuickEvent and mContext used below
        // come from there.
        super(context, data, galleryComponent.getQMQuickEvent(), galleryComponent.getQMQuickEvent().getStyleSheet(), fragment);
        mGalleryComponent = galleryComponent;
        mGallery = gallery;
    }

    @Override
    public QMGalleryThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder casts the root view to ImageView, so the layout's root must be one.
        return new QMGalleryThumbnailViewHolder(LayoutInflater.from(mContext).inflate(R.layout.gallery_thumbnail_item, parent, false));
    }

    @Override
    public void onBindViewHolder(QMGalleryThumbnailViewHolder holder, Cursor cursor) {
        // The base binds first, then the holder gets the photo read from the cursor's current row.
        super.onBindViewHolder(holder, cursor);
        holder.bind(mGalleryComponent.getPhotoDAO().init(cursor));
    }

    @Override
    protected QMWidget initWidget() {
        // No widget, matching the null widget the holder passes to its base.
        return null;
    }

    @Override
    public QMWidgetAction<QMPhoto> getItemClickListener(QMPhoto object) {
        return null;
    }

    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        // Same branch as the provider's getListData: a null gallery gives every active photo,
        // otherwise only the photos with that galleryId.
        Cursor cursor = mGallery == null ? mGalleryComponent.getPhotoDAO().getListingData()
                : mGalleryComponent.getPhotoDAO().getListingData(mGallery.getGalleryId());
        // The count goes to the observer before the cursor is returned; an empty result reports 0.
        notifyRowCountToObserver(cursor.getCount());
        return cursor;
    }

    /**
     * An inner, non-static class, so it reads the adapter's context, quick event and gallery
     * fields directly.
     */
    public class QMGalleryThumbnailViewHolder extends QMRecyclerViewWidgetHolder<QMPhoto, QMWidget> {

        private final ImageView mImageView;

        public QMGalleryThumbnailViewHolder(View view) {
            super(QMGalleryThumbnailRecyclerViewCursorAdapter.this, view, null);
            mImageView = (ImageView) view;
        }

        public ImageView getImageView() {
            return mImageView;
        }

        @Override
        public void bind(final QMPhoto photo) {
            mQMQuickEvent.getQPicContext().with(mContext).load(photo.getUrl()).fit().centerCrop().into(mImageView);
            mImageView.setContentDescription(photo.getCaption());
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The gallery's row id, or null when all photos are listed.
                    mContext.startActivity(mGalleryComponent.getPhotoDetailIntent(mContext, photo,
                            mGallery == null ? null : mGallery.getId()));
                }
            });
        }
    }
}
