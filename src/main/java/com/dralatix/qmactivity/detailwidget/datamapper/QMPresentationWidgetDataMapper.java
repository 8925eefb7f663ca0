package com.dralatix.qmactivity.detailwidget.datamapper;

import android.graphics.drawable.Drawable;

import com.dralatix.qmactivity.detailwidget.style.QMWidgetStyle;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.squareup.picasso.Transformation;

/**
 * What a presentation widget shows. T is the kind of object the caller fills it from; the mapper
 * keeps only the values to show. The first image is given as a location (a URL or a local path)
 * with a drawable to show when nothing can be loaded from there, a description for screen readers
 * and an optional transformation for loaded images.
 */
public class QMPresentationWidgetDataMapper<T> {

    /**
     * Slots: 0 is text 1, 1 is text 2, 2 is text 3, 3 is the right text, 4 is text 4. The fifth
     * text has its own field.
     */
    private final String[] mTexts = new String[5];
    /**
     * Styles for texts 1 to 4 in that order. The right text has no style slot.
     */
    private final QMWidgetStyle[] mStyles = new QMWidgetStyle[4];
    /**
     * Set only by the Object overload of setImageView1. While it is null, getImageView1Source
     * falls back to the URL.
     */
    private Object mImageView1Source;
    private int mImageView1PlaceholderResource;
    private String mImageView1Url;
    private Drawable mImageView1Placeholder;
    private String mImageView1Description;
    private Transformation mImageView1Transformation;
    private String mTextView5;
    private String mImageView3Url;
    private Drawable mImageView3Placeholder;
    private int mImageView3PlaceholderResource;
    private Transformation mImageView3Transformation;

    /**
     * The style sheet is the event's; the values set here carry no style of their own.
     */
    public QMPresentationWidgetDataMapper(QMStyleSheet styleSheet) {
    }

    /**
     * Leaves the Object source and placeholder resource as they were. Description and
     * transformation are shared with the other overload, so the later call wins.
     */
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

    /**
     * The first image from a source of any kind (a resource id or a location), with the resource
     * shown when the source gives nothing.
     */
    public void setImageView1(Object source, int placeholderResource, String description,
            Transformation transformation) {
        // Leaves the URL and drawable placeholder as they were. A non-null source here hides any
        // URL from getImageView1Source.
        mImageView1Source = source;
        mImageView1PlaceholderResource = placeholderResource;
        mImageView1Description = description;
        mImageView1Transformation = transformation;
    }

    /**
     * The first image's source: the one given with a placeholder resource, else the location.
     */
    public Object getImageView1Source() {
        // With only the URL overload called, this gives that URL. Once the Object overload gets a
        // non-null source, that source wins, even over a URL set later.
        return mImageView1Source != null ? mImageView1Source : mImageView1Url;
    }

    public int getImageView1PlaceholderResource() {
        return mImageView1PlaceholderResource;
    }

    public void setTextView1Data(String text) {
        mTexts[0] = text;
    }

    public String getTextView1Data() {
        return mTexts[0];
    }

    /**
     * The same stored string as getTextView1Data, typed as CharSequence.
     */
    public CharSequence getTextView1CharSequence() {
        return mTexts[0];
    }

    public void setTextView2Data(String text) {
        mTexts[1] = text;
    }

    public String getTextView2Data() {
        return mTexts[1];
    }

    public void setTextView3Data(String text) {
        mTexts[2] = text;
    }

    public String getTextView3Data() {
        return mTexts[2];
    }


    /**
     * Stored in slot 3, between text 3 and text 4.
     */
    public void setRightTextData(String text) {
        mTexts[3] = text;
    }

    public String getRightTextData() {
        return mTexts[3];
    }

    public void setTextView1Style(QMWidgetStyle style) {
        mStyles[0] = style;
    }

    public QMWidgetStyle getTextView1Style() {
        return mStyles[0];
    }

    public void setTextView2Style(QMWidgetStyle style) {
        mStyles[1] = style;
    }

    public QMWidgetStyle getTextView2Style() {
        return mStyles[1];
    }

    public void setTextView3Style(QMWidgetStyle style) {
        mStyles[2] = style;
    }

    public QMWidgetStyle getTextView3Style() {
        return mStyles[2];
    }

    public void setTextView4Data(String text) {
        mTexts[4] = text;
    }

    public String getTextView4Data() {
        return mTexts[4];
    }

    public void setTextView4Style(QMWidgetStyle style) {
        mStyles[3] = style;
    }

    public QMWidgetStyle getTextView4Style() {
        return mStyles[3];
    }

    /**
     * The fifth text: the name of the one who posted a feed card's item.
     */
    public void setTextView5Data(String text) {
        mTextView5 = text;
    }

    public String getTextView5Data() {
        return mTextView5;
    }

    /**
     * The third image (a feed card's owner picture): from the location, else the placeholder.
     */
    public void setImageView3(String url, Drawable placeholder, String description, Transformation transformation) {
        // Sets the drawable placeholder and keeps any placeholder resource set by the other
        // overload.
        mImageView3Url = url;
        mImageView3Placeholder = placeholder;
        mImageView3Transformation = transformation;
    }

    public void setImageView3(String url, int placeholderResource, String description, Transformation transformation) {
        // Sets the placeholder resource and keeps any drawable placeholder set by the other
        // overload. The URL and transformation are replaced.
        mImageView3Url = url;
        mImageView3PlaceholderResource = placeholderResource;
        mImageView3Transformation = transformation;
    }

    public String getImageView3Url() {
        return mImageView3Url;
    }

    public Drawable getImageView3Placeholder() {
        return mImageView3Placeholder;
    }

    public int getImageView3PlaceholderResource() {
        return mImageView3PlaceholderResource;
    }

    public Transformation getImageView3Transformation() {
        return mImageView3Transformation;
    }
}
