/*
 * Shows HTML content in a WebView whose height is clamped to a fixed pixel value, with a button
 * that toggles between the clamped and the full height. bindView loads the text, with deep-link
 * div tags turned into URIs, using the style sheet's body and link colours. A layout listener
 * watches the WebView's height: once it exceeds the limit, the listener clamps the view and shows
 * the button; otherwise it keeps the button hidden. Clicks flip mShowMore and, like the listener,
 * post refreshLayout to set the height and the button label.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.tools.log.QL;
import com.dralatix.core.view.ViewHolder;
import com.dralatix.qmactivity.QMWebViewClient;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.localization.L;
import com.dralatix.quickstart.localization.Localer;
import com.dralatix.utility.BitmapDrawableUtility;
import com.dralatix.utility.TextUtility;
import com.dralatix.utility.picasso.QPicQMContext;

public class QMExpandableWebViewWidget extends QMPresentationWidget {

    private ViewGroup mContainer;
    private WebView mWebView;
    private Button mShowMoreTextView;

    /**
     * False means the view is clamped to maxHeightPixels; true lets the WebView wrap its content.
     */
    private boolean mShowMore = false;
    /**
     * Collapsed height in raw pixels, applied directly as the layout height and also used as the
     * threshold the layout listener compares against.
     */
    private int maxHeightPixels = 250;
    private Localer mLocaler;

    public QMExpandableWebViewWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, String data, QPicQMContext mQPic, Localer localer) {
        super(context, qmContext, styleSheet, mQPic);
        QMPresentationWidgetDataMapper mapper = new QMPresentationWidgetDataMapper(styleSheet);
        mapper.setTextView1Data(data);
        setDataMapper(mapper);
        mLocaler = localer;
    }

    @Override
    protected int getLayout() {
        return R.layout.qm_expandable_webview_block;
    }

    @Override
    public ViewHolder createWidgetViewHolder() {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.putViewFromParent(getView(), R.id.textBlock);
        viewHolder.putViewFromParent(getView(), R.id.textBlockExpander);
        viewHolder.putViewFromParent(getView(), R.id.textBlockBackground);
        return viewHolder;
    }

    @Override
    public void setupView(View view) {
        super.setupView(view);
        View thisView = getView();
        ViewHolder viewHolder = (ViewHolder) thisView.getTag();
        if (viewHolder != null) {
            mContainer = (ViewGroup) viewHolder.get(R.id.textBlockBackground);
            mWebView = (WebView) viewHolder.get(R.id.textBlock);
            // Navigation callbacks for this WebView go to QMWebViewClient.
            mWebView.setWebViewClient(new QMWebViewClient(mContext));
            // Registered once here; the listener removes itself the first time the content is
            // taller than the limit.
            mWebView.addOnLayoutChangeListener(webViewLayoutListener);
            mShowMoreTextView = (Button) viewHolder.get(R.id.textBlockExpander);
            mShowMoreTextView.setOnClickListener(getShowMoreOnClickListener());
        } else {
            QL.with(qmContext, this).e("ViewHolder should not be null at this point. Please verify createWidgetViewHolder() is implemented and correctly fills the viewHolder in this widget");
        }
    }

    @Override
    public void styleView() {
        mContainer.setBackgroundColor(mStyleSheet.getBackgroundColor());
        BitmapDrawableUtility.styleButton(mShowMoreTextView, mStyleSheet.isThemeTransparent()?Color.WHITE:mStyleSheet.getHeaderBarColor());
        TextUtility.setTextColor(mShowMoreTextView, mStyleSheet.isThemeTransparent()?mStyleSheet.getHeaderBarColor():Color.WHITE);
        TextUtility.setTextSize(mShowMoreTextView, mStyleSheet.getDefaultTextSize());
    }

    @Override
    public void bindView(View v) {
        String field = dataMapper.getTextView1Data();
        // Deep-link div tags are rewritten to URIs before the HTML is handed to the WebView.
        field = TextUtility.convertDeepLinkDivTagsToURIs(field);
        TextUtility.setTextInWebView(mWebView,field, mStyleSheet.toHexString(mStyleSheet.getBodyTextColor()), mStyleSheet.toHexString(mStyleSheet.getURLLinksColor()));
        WebSettings ws = mWebView.getSettings();
        // The minimum font size uses the same normal_text_size resource as the text block widget.
        ws.setMinimumFontSize(mContext.getResources().getInteger(R.integer.normal_text_size));
        bindContentDescriptor();
    }

    @Override
    public void bindContentDescriptor() {
        mWebView.setContentDescription(getContentDescriptor());
    }

    private View.OnClickListener getShowMoreOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowMore =!mShowMore;
                // Posted, so the layout change runs on the WebView's message queue after the click
                // handling returns.
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout();
                    }
                });
            }
        };
    }

    /**
     * Rebuilds the WebView's params from mShowMore: full width, either wrap-content or
     * maxHeightPixels high, and the matching show less or show more label.
     */
    private void refreshLayout(){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                mShowMore ? LinearLayout.LayoutParams.WRAP_CONTENT : maxHeightPixels);
        TextUtility.setText(mShowMoreTextView,mLocaler.getString(mShowMore? L.BUTTON_SHOW_LESS : L.BUTTON_SHOW_MORE));
        mWebView.setLayoutParams(params);

    }

    private View.OnLayoutChangeListener webViewLayoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Example: content laid out 600 pixels tall exceeds 250, so the listener detaches,
            // posts a refresh that clamps the view to 250 while collapsed, and shows the button. A
            // 200-pixel page hides the button, and the listener stays attached.
            int height  = v.getHeight();

            if(height > maxHeightPixels){
                // Detached before clamping: after the clamp the height equals the limit, so a
                // later pass would fall into the else branch and hide the button again.
                mWebView.removeOnLayoutChangeListener(webViewLayoutListener);
                // Layout params are changed from a posted runnable rather than inside the layout
                // callback.
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout();
                    }
                });

                TextUtility.setViewVisibility(mShowMoreTextView, View.VISIBLE);

            }else{
                TextUtility.setViewVisibility(mShowMoreTextView, View.GONE);
            }
        }
    };

}
