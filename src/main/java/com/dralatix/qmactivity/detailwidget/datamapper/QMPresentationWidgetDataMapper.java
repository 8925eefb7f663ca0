package com.dralatix.qmactivity.detailwidget.datamapper;

import android.graphics.drawable.Drawable;

import com.dralatix.qmstylesheet.QMStyleSheet;
import com.squareup.picasso.Transformation;

/**
 * What a presentation widget shows. T is the kind of object the caller fills it from; the mapper
 * keeps only the values to show. The first image is given as a location (a URL or a local path)
 * with a drawable to show when nothing can be loaded from there, a description for screen readers
 * and an optional transformation for loaded images.
 */
public class QMPresentationWidgetDataMapper<T> {

    private String mImageView1Url;
    private Drawable mImageView1Placeholder;
    private String mImageView1Description;
    private Transformation mImageView1Transformation;

    /**
     * The style sheet is the event's; the values set here carry no style of their own.
     */
    public QMPresentationWidgetDataMapper(QMStyleSheet styleSheet) {
    }

    public void setImageView1(String url, Drawable placeholder, String description,
            Transformation transformation) {
        mImageView1Url = url;
        mImageView1Placeholder = placeholder;
        mImageView1Description = description;
        mImageView1Transformation = transformation;
    }

    public String getImageView1Url() {
        return mImageView1Url;
    }

    public Drawable getImageView1Placeholder() {
        return mImageView1Placeholder;
    }

    public String getImageView1Description() {
        return mImageView1Description;
    }

    public Transformation getImageView1Transformation() {
        return mImageView1Transformation;
    }
}
