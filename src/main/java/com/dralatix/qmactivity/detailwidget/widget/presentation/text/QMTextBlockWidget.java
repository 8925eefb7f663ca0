package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.view.ViewHolder;
import com.dralatix.qmactivity.detailwidget.style.QMWidgetStyle;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.TextUtility;
import com.dralatix.utility.picasso.QPicQMContext;

/**
 * A block of text drawn with a widget style; with a tap action it serves as a link. Without a
 * style, or where the style leaves size or colour at 0, the text keeps the layout's size and takes
 * the style sheet's body text colour. A narrow style's layout params replace the block's own.
 */
public class QMTextBlockWidget extends QMWidget {

    protected String mText;
    protected boolean mIsHTML = false;
    protected final QMWidgetStyle mWidgetStyle;
    protected TextView mTextView;

    /**
     * Text blocks show no image, so the image context is not kept.
     */
    public QMTextBlockWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet,
            String text, QPicQMContext qPic, QMWidgetStyle widgetStyle) {
        super(context, qmContext, styleSheet);
        mText = text;
        mWidgetStyle = widgetStyle;
    }

    @Override
    protected int getLayout() {
        return R.layout.qm_text_block_widget;
    }

    @Override
    public ViewHolder createWidgetViewHolder() {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.putViewFromParent(getView(), R.id.textBlock);
        return viewHolder;
    }

    @Override
    public void setupView(View view) {
        super.setupView(view);
        // Reads back the ViewHolder stored as the view's tag, the one that holds R.id.textBlock.
        mTextView = (TextView) ((ViewHolder) getView().getTag()).get(R.id.textBlock);
    }

    /**
     * Binds the widget's own text; the view passed in is not read.
     */
    @Override
    public void bindView(View view) {
        // Markup is parsed only when mIsHTML is set; otherwise tags show as literal text.
        TextUtility.setText(mTextView, mIsHTML ? Html.fromHtml(mText) : mText);
    }

    @Override
    public void styleView() {
        // Without a style, a default QMWidgetStyle is used so that every step below still runs.
        QMWidgetStyle style = mWidgetStyle != null ? mWidgetStyle : new QMWidgetStyle();
        // A size of 0 or below keeps the size from the layout.
        if (style.textSize > 0) {
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.textSize);
        }
        // 0 means "not set", so fully transparent black (0x00000000) cannot be chosen and gives
        // the body text colour.
        mTextView.setTextColor(style.textColor != 0 ? style.textColor : mStyleSheet.getBodyTextColor());
        mTextView.setGravity(style.textAlignment);
        mTextView.setTypeface(Typeface.defaultFromStyle(style.textTypeface));
        mTextView.setAllCaps(style.isTextAllCaps);
        // The underline is only ever added, so styling again without it keeps an earlier
        // underline.
        if (style.textUnderline) {
            mTextView.setPaintFlags(mTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
        // -1 means no limit, and the layout's own max lines stay.
        if (style.maxLines != -1) {
            mTextView.setMaxLines(style.maxLines);
        }
        // No extra spacing is added; a multiplier of 1.0 gives normal line height.
        mTextView.setLineSpacing(0, style.lineSpacingMultiplier);
        // Only a narrow style that has params replaces the block's layout params.
        if (style.isNarrowWidget && style.layoutParams != null) {
            getView().setLayoutParams(style.layoutParams);
        }
    }

    /**
     * Replaces the text, as HTML markup or as plain text, and shows it at once when the view
     * exists.
     */
    public void updateText(String text, boolean isHTML) {
        mText = text;
        mIsHTML = isHTML;
        // Before setupView there is no text view yet; the text is kept and shown on the next bind.
        if (mTextView != null) {
            bindView(mTextView);
        }
    }
}
