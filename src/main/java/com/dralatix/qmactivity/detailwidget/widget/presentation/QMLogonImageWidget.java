package com.dralatix.qmactivity.detailwidget.widget.presentation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.view.ViewHolder;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.TextUtility;
import com.dralatix.utility.picasso.QPicQMContext;
import com.squareup.picasso.Transformation;

import java.io.File;

/**
 * The event's logo at the top of a logon screen. The mapper's first image is a local file (the
 * logo among the event's downloaded artifacts); when that file is missing or unreadable the
 * mapper's drawable is shown, then the default image, and with none of them the image is gone.
 */
public class QMLogonImageWidget extends QMWidget {

    private QMPresentationWidgetDataMapper mDataMapper;
    private ImageView mImageView;
    /**
     * A drawable resource; 0 for none.
     */
    private final int mDefaultImageResource;

    /**
     * The logo is read from local storage, so the image context is not kept.
     */
    public QMLogonImageWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet,
            QPicQMContext qPic, int defaultImageResource) {
        super(context, qmContext, styleSheet);
        mDefaultImageResource = defaultImageResource;
    }

    @Override
    protected int getLayout() {
        return R.layout.qm_logon_image_widget;
    }

    @Override
    public ViewHolder createWidgetViewHolder() {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.putViewFromParent(getView(), R.id.logonImage);
        return viewHolder;
    }

    @Override
    public void setupView(View view) {
        super.setupView(view);
        mImageView = (ImageView) ((ViewHolder) getView().getTag()).get(R.id.logonImage);
    }

    @Override
    public void bindView(View view) {
        // The mapper's first image location is read as a file path.
        Drawable image = loadLocalImage(mDataMapper.getImageView1Url(),
                mDataMapper.getImageView1Transformation());
        if (image == null) {
            // A file that cannot be shown falls back to the mapper's drawable.
            image = mDataMapper.getImageView1Placeholder();
        }
        if (image != null) {
            mImageView.setImageDrawable(image);
        } else if (mDefaultImageResource != 0) {
            mImageView.setImageResource(mDefaultImageResource);
        }
        // Gone only when there is no picture, drawable or default image at all.
        mImageView.setVisibility(image != null || mDefaultImageResource != 0 ? View.VISIBLE : View.GONE);
        mImageView.setContentDescription(mDataMapper.getImageView1Description());
    }

    /**
     * Must be set before bindView, which reads it without a check.
     */
    public void setDataMapper(QMPresentationWidgetDataMapper dataMapper) {
        mDataMapper = dataMapper;
    }

    /**
     * Null when there is no path, no file there, or the file is not an image.
     */
    private Drawable loadLocalImage(String path, Transformation transformation) {
        // isFile rules out both a missing path and a directory before decoding.
        if (TextUtility.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        // decodeFile gives null for a file it cannot decode.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        if (transformation != null) {
            bitmap = transformation.transform(bitmap);
        }
        // Built with the resources, so the bitmap takes the screen's density.
        return new BitmapDrawable(mContext.getResources(), bitmap);
    }
}
