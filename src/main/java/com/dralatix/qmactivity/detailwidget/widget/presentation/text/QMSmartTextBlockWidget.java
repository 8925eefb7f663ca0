/*
 * Fills a widget row from a presentation data mapper. The widget lifecycle supplies the layout
 * from getLayout, collects its ten child views into a ViewHolder in createWidgetViewHolder, and
 * copies them into fields in setupView. After that, bindView puts in the texts and the left image
 * and styleView applies the mapper's text styles. setupView must run before bindView or styleView,
 * because both work on the view fields that setupView assigns.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.view.ViewHolder;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.TextUtility;
import com.dralatix.utility.picasso.QPicQMContext;
import com.squareup.picasso.RequestCreator;

/**
 * A row of up to four texts, an image on the left and a text or menu button on the right, filled
 * from its data mapper: a text or image the mapper leaves empty is hidden.
 */
public class QMSmartTextBlockWidget extends QMWidget {

    /**
     * Built from the style sheet in the main constructor; setDataMapper can replace it, and
     * whatever mapper is set when bindView and styleView run decides the content and style.
     */
    protected QMPresentationWidgetDataMapper dataMapper;
    /**
     * May be null, and then an image given as a URL is not loaded and the placeholder rules apply
     * instead.
     */
    protected QPicQMContext mQPic;
    protected boolean mShouldTintLeftImage;

    protected View widgetBackground;
    protected View widgetLayout;
    protected ViewGroup textViewsLayout;
    protected TextView textView1;
    protected TextView textView2;
    protected TextView textView3;
    protected TextView textView4;
    protected TextView rightTextView;
    protected ImageView imageView1;
    protected ImageView rightMenuView;

    public QMSmartTextBlockWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, QPicQMContext qPic) {
        super(context, qmContext, styleSheet);
        mQPic = qPic;
        dataMapper = new QMPresentationWidgetDataMapper(styleSheet);
    }

    /**
     * Leaves dataMapper and mQPic null, so a subclass using this constructor must call
     * setDataMapper before bindView or styleView run.
     */
    protected QMSmartTextBlockWidget() {
        super(null, null, null);
    }

    /**
     * Whether the left image is tinted in the header bar's colour.
     */
    public void setShouldTintLeftImage(boolean shouldTintLeftImage) {
        mShouldTintLeftImage = shouldTintLeftImage;
    }

    /**
     * The background of a row that acts when tapped: it darkens while pressed.
     */
    public int getActionBackgroundDrawableResource() {
        return R.drawable.bg_opaque_selector;
    }

    public void setDataMapper(QMPresentationWidgetDataMapper dataMapper) {
        this.dataMapper = dataMapper;
    }

    @Override
    protected int getLayout() {
        return R.layout.qm_smart_text_block_widget;
    }

    @Override
    public ViewHolder createWidgetViewHolder() {
        ViewHolder holder = new ViewHolder();
        // Each id is stored in the holder under its own id, which is the key that setupView reads
        // back.
        for (int id : new int[] {R.id.widgetBackground, R.id.widgetLayout, R.id.textViewsLayout, R.id.textView1,
                R.id.textView2, R.id.textView3, R.id.textView4, R.id.rightTextView, R.id.imageView1, R.id.rightMenuView}) {
            holder.putViewFromParent(getView(), id);
        }
        return holder;
    }

    @Override
    public void setupView(View view) {
        super.setupView(view);
        // The cast expects the root view's tag to hold the ViewHolder built by
        // createWidgetViewHolder, which super.setupView is called first to prepare.
        ViewHolder holder = (ViewHolder) getView().getTag();
        widgetBackground = holder.get(R.id.widgetBackground);
        widgetLayout = holder.get(R.id.widgetLayout);
        textViewsLayout = (ViewGroup) holder.get(R.id.textViewsLayout);
        textView1 = (TextView) holder.get(R.id.textView1);
        textView2 = (TextView) holder.get(R.id.textView2);
        textView3 = (TextView) holder.get(R.id.textView3);
        textView4 = (TextView) holder.get(R.id.textView4);
        rightTextView = (TextView) holder.get(R.id.rightTextView);
        imageView1 = (ImageView) holder.get(R.id.imageView1);
        rightMenuView = (ImageView) holder.get(R.id.rightMenuView);
    }

    @Override
    public void bindView(View view) {
        // Each text view is filled and hidden independently, so a row with only text1 and the
        // right text shows just those two.
        showText(textView1, dataMapper.getTextView1Data());
        showText(textView2, dataMapper.getTextView2Data());
        showText(textView3, dataMapper.getTextView3Data());
        showText(textView4, dataMapper.getTextView4Data());
        showText(rightTextView, dataMapper.getRightTextData());
        bindImage();
        // Binding always ends by making the whole widget visible again, undoing an earlier
        // showSectionContent(false).
        showSectionContent(true);
    }

    /**
     * An empty text both clears the view and removes it from the layout, so it takes no space.
     */
    private static void showText(TextView textView, String text) {
        TextUtility.setText(textView, text);
        TextUtility.setViewVisibility(textView, TextUtility.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Chooses the left image in this order: an Integer source is a drawable resource, a non-empty
     * String is a URL loaded through mQPic, and otherwise the placeholder resource, then the
     * placeholder drawable; with none of these the image is hidden. For example, an empty String
     * source with placeholder resource 0 and no placeholder drawable hides the image.
     */
    private void bindImage() {
        if (imageView1 == null) {
            return;
        }
        Object source = dataMapper.getImageView1Source();
        int placeholder = dataMapper.getImageView1PlaceholderResource();
        if (source instanceof Integer) {
            imageView1.setImageResource((Integer) source);
        } else if (source instanceof String && !TextUtility.isEmpty((String) source) && mQPic != null) {
            // The placeholder shows while the picture loads, and stays if it fails.
            RequestCreator request = mQPic.with(mContext).load((String) source);
            // A placeholder resource wins over a placeholder drawable; 0 means no resource.
            if (placeholder != 0) {
                request.placeholder(placeholder);
            } else if (dataMapper.getImageView1Placeholder() != null) {
                request.placeholder(dataMapper.getImageView1Placeholder());
            }
            if (dataMapper.getImageView1Transformation() != null) {
                request.transform(dataMapper.getImageView1Transformation());
            }
            // The load is asynchronous, so the view is made visible straight away and shows the
            // placeholder, if any, until the picture arrives.
            request.into(imageView1);
        } else if (placeholder != 0) {
            imageView1.setImageResource(placeholder);
        } else if (dataMapper.getImageView1Placeholder() != null) {
            imageView1.setImageDrawable(dataMapper.getImageView1Placeholder());
        } else {
            imageView1.setVisibility(View.GONE);
            return;
        }
        imageView1.setVisibility(View.VISIBLE);
    }

    /**
     * Shows or hides the widget's content.
     */
    protected void showSectionContent(boolean show) {
        // Changes the visibility of the whole root view, not only part of it.
        getView().setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void styleView() {
        setTextStyle(textView1, dataMapper.getTextView1Style());
        setTextStyle(textView2, dataMapper.getTextView2Style());
        setTextStyle(textView3, dataMapper.getTextView3Style());
        setTextStyle(textView4, dataMapper.getTextView4Style());
        // Only texts 2 and 3 fall back to the body text colour when the mapper gives them no
        // style; texts 1 and 4 keep whatever setTextStyle leaves.
        if (mStyleSheet != null) {
            if (dataMapper.getTextView2Style() == null) {
                TextUtility.setTextColor(textView2, mStyleSheet.getBodyTextColor());
            }
            if (dataMapper.getTextView3Style() == null) {
                TextUtility.setTextColor(textView3, mStyleSheet.getBodyTextColor());
            }
        }
    }
}
