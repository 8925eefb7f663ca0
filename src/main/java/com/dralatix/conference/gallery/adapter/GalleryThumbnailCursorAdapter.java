/*
 * Binds the photo rows of a cursor to thumbnail image views. Each row becomes a QMPhoto, and its
 * image is loaded, fitted and centre-cropped. A tap starts the component's photo detail screen
 * with the photo and with the gallery's row id, or null when no gallery was given.
 */
package com.dralatix.conference.gallery.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dralatix.conference.gallery.QMGalleryComponent;
import com.dralatix.conference.gallery.model.QMGallery;
import com.dralatix.conference.gallery.model.QMPhoto;
import com.dralatix.conference13.R;
import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * The grid's photo thumbnails; a tapped one opens the details slides on it.
 */
public class GalleryThumbnailCursorAdapter extends CursorAdapter {

    private final QMQuickEvent mQuickEvent;
    private final QMGalleryComponent mGalleryComponent;
    private final QMGallery mGallery;

    public GalleryThumbnailCursorAdapter(Context context, Cursor cursor, QMQuickEvent quickEvent,
                                         QMGalleryComponent galleryComponent, QMGallery gallery) {
        // Flags 0 turn off both auto-requery and content-observer registration, so the adapter
        // changes only when a new cursor is swapped in.
        super(context, cursor, 0);
        mQuickEvent = quickEvent;
        mGalleryComponent = galleryComponent;
        mGallery = gallery;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // The layout's root has to be an ImageView, because bindView casts the whole view to one.
        return LayoutInflater.from(context).inflate(R.layout.gallery_thumbnail_item, parent, false);
    }

    @Override
    public void bindView(View view, final Context context, Cursor cursor) {
        // The photo is read now, while the cursor sits on this row. The listener below captures
        // this QMPhoto rather than the cursor, which moves on to other rows.
        final QMPhoto photo = mGalleryComponent.getPhotoDAO().init(cursor);
        mQuickEvent.getQPicContext().with(context).load(photo.getUrl()).fit().centerCrop().into((ImageView) view);
        view.setContentDescription(photo.getCaption());
        // Binding again sets a fresh listener, which replaces the one left on a reused view, so a
        // tap always opens the photo currently shown.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the gallery's long row id (getId), not the string galleryId that filters
                // the query.
                context.startActivity(mGalleryComponent.getPhotoDetailIntent(context, photo,
                        mGallery == null ? null : mGallery.getId()));
            }
        });
    }
}
