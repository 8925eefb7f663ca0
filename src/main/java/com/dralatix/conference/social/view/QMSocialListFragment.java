/*
 * Base list screen for social data on one object of a target component. It reads the component
 * name and object id from the arguments, looks up that object's status in the social component and
 * connects the swipe-refresh layout. After each load it rebuilds a header holding a social widget
 * configured with whether likes and comments are enabled for the component. It acts as the
 * widget's interface, supplying the target component name and a current status lookup. Subclasses
 * supply the refresh behaviour and use the indicator helpers.
 */
package com.dralatix.conference.social.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dralatix.conference.activityfeed.adapter.QMSwipeRefreshListener;
import com.dralatix.conference.social.QMSocialComponent;
import com.dralatix.conference.social.model.QMSocialStatusObject;
import com.dralatix.conference.social.widgetInterface.QMSocialWidgetInterface;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.QMStandardListFragment;
import com.dralatix.qmactivity.detailwidget.adapter.QMWidgetListAdapter;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSection;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSectionInterface;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSocialCommentWidget;
import com.dralatix.qmactivity.detailwidget.widget.social.QMSocialWidget;
import com.dralatix.ui.widget.QMSwipeRefreshLayout;
import com.dralatix.utility.BitmapDrawableUtility;

import java.util.ArrayList;

public class QMSocialListFragment extends QMStandardListFragment<QMWidgetListAdapter<QMSocialCommentWidget>,
        ArrayList> implements SwipeRefreshLayout.OnRefreshListener, QMSwipeRefreshListener, QMSocialWidgetInterface {

    protected QMSocialComponent mSocialComponent;
    protected QMSwipeRefreshLayout mSwipeRefreshLayout;
    protected String mTargetComponent;
    protected String mTargetObjectId;
    protected QMSocialStatusObject mStatusObject;

    private ImageView mLikeBtn;
    private ImageView mCommentBtn;

    @Override
    protected void initData(Bundle savedInstanceState){
        // The fragment's component is expected to be the social component, and the status lookup
        // below depends on it and on the two ids read next.
        mSocialComponent = (QMSocialComponent)qmComponent;

        mTargetComponent = getArguments().getString("component_name");
        mTargetObjectId = getArguments().getString("ID");

        super.initData(savedInstanceState);

        mStatusObject = getSocialStatusObject();

        mSwipeRefreshLayout = (QMSwipeRefreshLayout) mView
                .findViewById(R.id.swipe_container);
        // The fragment serves as both listener types, so both calls and swipe hooks come back
        // here.
        mSwipeRefreshLayout.setOnRefreshListener(this, this);
    }

    @Override
    protected void bindContents() {
        super.bindContents();
        // styleViews tints these two buttons, so it depends on bindContents having found them
        // first.
        mLikeBtn = (ImageView) mView.findViewById(R.id.likeButton);
        mCommentBtn = (ImageView) mView.findViewById(R.id.commentButton);
    }

    @Override
    protected void styleViews() {
        mSwipeRefreshLayout.setColorSchemeColors(
                styleSheet.getTitleColor(),
                styleSheet.getSubtitleColor(),
                styleSheet.getHeaderBarColor(),
                styleSheet.getHeaderTitleColor());

        BitmapDrawableUtility.styleImageView(mLikeBtn, styleSheet.getTitleColor());
        BitmapDrawableUtility.styleImageView(mCommentBtn, styleSheet.getTitleColor());
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.list_view_swipe_refresh_social_header;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void onLoaderFinish(ArrayList arrayList) {
        super.onLoaderFinish(arrayList);
        ViewGroup socialHeaderContainer = (ViewGroup) mView.findViewById(R.id.header);

        QMWidgetSectionInterface widgetSection = new QMWidgetSection(mContext);

        QMSocialWidget socialWidget = new QMSocialWidget(mContext, qmContext, styleSheet,
                styleSheet.getTitleColor(),
                styleSheet.getBackgroundColor(),
                mSocialComponent,
                this,
                false,
                false,
                mSocialComponent.isLikesEnabledForComponent(mTargetComponent),
                mSocialComponent.isCommentsEnabledForComponent(mTargetComponent));

        widgetSection.addWidget(socialWidget);

        // Clearing first stops headers from stacking when the loader finishes more than once.
        socialHeaderContainer.removeAllViews();
        // The section's view is created, set up and bound in that order before it is added to the
        // header.
        widgetSection.createView(null);
        widgetSection.setupView(widgetSection.getView());
        widgetSection.bindView();
        socialHeaderContainer.addView(widgetSection.getView(), new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        socialHeaderContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setSearchBindings(
            QMWidgetListAdapter<QMSocialCommentWidget> widgetsListAdapter) {
        //No search on social pages
    }

    @Override
    public String getTargetComponentName() {
        return mTargetComponent;
    }

    @Override
    public QMSocialStatusObject getSocialStatusObject() {
        // Queries the social component on each call instead of returning the status stored during
        // initData, so callers see current data.
        return mSocialComponent.getSocialStatusForResource(mTargetComponent, mTargetObjectId);
    }

    @Override
    public void updateView() {
    }

    @Override
    protected void onHandlerLoaderComplete() {
        super.onHandlerLoaderComplete();
        // Ends the swipe indicator when handler loading completes, alongside the reset in
        // onLoaderFinish.
        onActivitySwipeReset();
    }

    @Override
    public void onActivitySwipeRefreshing() {
        // Posting to the layout makes setRefreshing run from the view's message queue rather than
        // during the current call.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void onActivitySwipeReset() {
        // Routed through runOnUiThread so the indicator is changed on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
