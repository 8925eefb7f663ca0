/*
 * Displays a block of plain or HTML text cut to a set number of lines, with a button that toggles
 * between the cut and the full text. The constructor builds a data mapper holding the text and a
 * left-aligned body style. setupView pulls the container, text view and button from the view
 * holder and wires the button, and bindView applies the text and the current expanded state. A
 * click flips that state and runs bindView again; in the collapsed state a one-shot layout
 * listener later decides whether the button is needed.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.tools.log.QL;
import com.dralatix.core.view.ViewHolder;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.style.QMWidgetStyle;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.localization.L;
import com.dralatix.quickstart.localization.Localer;
import com.dralatix.utility.BitmapDrawableUtility;
import com.dralatix.utility.TextUtility;
import com.dralatix.utility.picasso.QPicQMContext;

public class QMExpandableTextBlockWidget extends QMPresentationWidget {

    private ViewGroup mContainer;
    private Button mShowMoreTextView;

    /**
     * Expanded state: false shows at most mMaxNumLines lines. It is flipped by the button and can
     * be set up front with setIsDefaultExpanded.
     */
    private boolean mShowMore = false;
    /**
     * Line limit in the collapsed state; a value of 0 makes bindView hide both the text and the
     * button.
     */
    private int mMaxNumLines = 5;
    private boolean mIsHTML = false;
    private Localer mLocaler;

    public QMExpandableTextBlockWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, String data, QPicQMContext mQPic, Localer localer) {
        // Plain-text variant: delegates with isHTML set to false.
        this(context, qmContext, styleSheet, data, false, mQPic, localer);
    }

    public QMExpandableTextBlockWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, String data, boolean isHTML, QPicQMContext mQPic, Localer localer) {
        super(context, qmContext, styleSheet, mQPic);

        QMPresentationWidgetDataMapper mapper = new QMPresentationWidgetDataMapper(styleSheet);
        mapper.setTextView1Data(data);
        QMWidgetStyle textStyle = new QMWidgetStyle();
        // The size comes from the normal_text_size integer resource and the colour from the style
        // sheet's body text colour.
        textStyle = textStyle.setTextSize(mContext.getResources().getInteger(R.integer.normal_text_size))
                .setTextAlignment(Gravity.LEFT)
                .setTextColor(styleSheet.getBodyTextColor());
        mapper.setTextView1Style(textStyle);
        setDataMapper(mapper);
        mIsHTML = isHTML;
        mLocaler = localer;
    }

    @Override
    protected int getLayout() {
        return R.layout.qm_expandable_text_block;
    }

    @Override
    public ViewHolder createWidgetViewHolder() {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.putViewFromParent(getView(), R.id.textBlockBackground);
        viewHolder.putViewFromParent(getView(), R.id.textBlock);
        viewHolder.putViewFromParent(getView(), R.id.textBlockExpander);
        return viewHolder;
    }

    @Override
    public void setupView(View view) {
        super.setupView(view);
        View thisView = getView();
        ViewHolder viewHolder = (ViewHolder) thisView.getTag();
        if (viewHolder != null) {
            mContainer = (ViewGroup) viewHolder.get(R.id.textBlockBackground);
            textView1 = (TextView) viewHolder.get(R.id.textBlock);
            mShowMoreTextView = (Button) viewHolder.get(R.id.textBlockExpander);
            mShowMoreTextView.setOnClickListener(getShowMoreOnClickListener());
        } else {
            QL.with(qmContext, this).e("ViewHolder should not be null at this point. Please verify createWidgetViewHolder() is implemented and correctly fills the viewHolder in this widget");
        }
    }


    @Override
    public void styleView() {
        mContainer.setBackgroundColor(mStyleSheet.getBackgroundColor());
        TextUtility.setTextSize(mShowMoreTextView, mStyleSheet.getDefaultTextSize());
        // Colours swap with the theme: on a transparent theme the button gets white with
        // header-bar-coloured text, otherwise header bar colour with white text.
        BitmapDrawableUtility.styleButton(mShowMoreTextView, mStyleSheet.isThemeTransparent()?Color.WHITE:mStyleSheet.getHeaderBarColor());
        TextUtility.setTextColor(mShowMoreTextView, mStyleSheet.isThemeTransparent()?mStyleSheet.getHeaderBarColor():Color.WHITE);
    }

    @Override
    public void bindView(View v) {
        // Ignores v, so the click listener can call it with null to redraw in place.
        setTextStyle(textView1, dataMapper.getTextView1Style());
        String field = dataMapper.getTextView1Data();
        // HTML goes through setHtmlTextInTextView using the raw string, while plain text uses the
        // mapper's char sequence.
        if (!mIsHTML){
            setTextData(textView1, dataMapper.getTextView1CharSequence());
        } else {
            TextUtility.setHtmlTextInTextView(textView1, field);
        }

        // There are three outcomes: a limit of 0 hides everything, the expanded state removes the
        // line cap and offers show less, and the collapsed state caps the lines and offers show
        // more.
        final int amountToShow = getMaxNumberOfLinesToShow();
        if( amountToShow == 0) {
            TextUtility.setTextVisibility(textView1, View.GONE);
            TextUtility.setViewVisibility(mShowMoreTextView, View.GONE);
        } else if( mShowMore) {
            //Show All
            textView1.setMaxLines(Integer.MAX_VALUE);
            TextUtility.setText(mShowMoreTextView,mLocaler.getString(L.BUTTON_SHOW_LESS));
            TextUtility.setViewVisibility(mShowMoreTextView, View.VISIBLE);
        } else {
            //Limit Output
            textView1.setMaxLines(amountToShow);
            TextUtility.setText(mShowMoreTextView,mLocaler.getString(L.BUTTON_SHOW_MORE));
            TextUtility.setViewVisibility(mShowMoreTextView, View.VISIBLE);

            // The line count is only known after layout, so the button's final visibility is
            // settled in a layout callback and the button stays visible until then.
            ViewTreeObserver observer = textView1.getViewTreeObserver();
            if (observer != null) {
                observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed first so it fires once per bind; each collapsed rebind registers
                        // a fresh listener.
                        textView1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        int numLines = textView1.getLineCount();
                        // With the default limit of 5, text laid out at 5 or more lines keeps the
                        // button, while 4 lines hides it.
                        if( numLines >= amountToShow) {
                            TextUtility.setViewVisibility(mShowMoreTextView, View.VISIBLE);
                        } else {
                            TextUtility.setViewVisibility(mShowMoreTextView, View.GONE);
                        }
                    }
                });
            }
        }
    }

    private View.OnClickListener getShowMoreOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowMore = !mShowMore;
                // Rebinding re-sets the text and then picks the branch for the new state.
                bindView(null);
            }
        };
    }

    /**
     * Takes effect on the next bindView.
     */
    public void setMaxNumberOfLines(int count) {
        mMaxNumLines = count;
    }

    private int getMaxNumberOfLinesToShow() {
        return mMaxNumLines;
    }

    /**
     * Must be set before the first bindView to control the initial state; later calls only take
     * effect on the next bind.
     */
    public void setIsDefaultExpanded(boolean isExpanded) {
        mShowMore = isExpanded;
    }
}
