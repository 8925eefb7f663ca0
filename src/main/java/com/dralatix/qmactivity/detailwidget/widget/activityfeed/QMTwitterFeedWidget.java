/*
 * Shows a tweet as an activity-feed card, or only a login prompt when the item is not logged in.
 * setFeedWidgetData chooses the name, handle, text and profile image. For a retweet it takes these
 * from the original tweet's author, and setupView adds a label naming the user who retweeted.
 * styleView sets the colours, sizes and typefaces of the three text views these values go into.
 */
package com.dralatix.qmactivity.detailwidget.widget.activityfeed;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.dralatix.conference.activityfeed.adapter.FeedWidgetAdapter;
import com.dralatix.conference.activityfeed.model.TwitterFeedItem;
import com.dralatix.conference.social.QMSocialComponent;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.TextUtility;
import com.dralatix.utility.picasso.CropCircleTransformation;

import twitter4j.Status;
import twitter4j.User;

public class QMTwitterFeedWidget<T extends TwitterFeedItem> extends QMFeedWidget<T> {

    public QMTwitterFeedWidget(Context context, QMQuickEvent qmQuickEvent) {
        // Uses the base constructor that takes no feed adapter.
        super(context, qmQuickEvent);
    }

    @Override
    public void setFeedWidgetData(T feedItem, QMSocialComponent socialComp, FeedWidgetAdapter.ActivityFeedViewHolder viewHolder) {
        super.setFeedWidgetData(feedItem, socialComp, viewHolder);
        QMPresentationWidgetDataMapper<String> map = new QMPresentationWidgetDataMapper<String>(mStyleSheet);
        // Without a login, only the prompt in textView1 is set, and the name, text, handle and
        // image stay empty.
        if (feedItem.isLogin()) {
            // These defaults come from the item's own user and tweet.
            String fullNameText = feedItem.getUserName();
            String twitterProfileImagePath = feedItem.getBiggerProfileImageURL();
            String tweetText = feedItem.getText();
            String userName = "@" + feedItem.getScreenName();

            // For a retweet, all four values are replaced with the original tweet's. For example,
            // if user A retweets user B, the card shows B's name, handle, text and picture, and
            // setupView adds A's name as a label.
            if (feedItem.isRetweet()) {
                Status retweet = feedItem.getOriginalTweet();
                User user = retweet.getUser();
                fullNameText = user.getName();
                userName = "@" + user.getScreenName();
                tweetText = retweet.getText();
                twitterProfileImagePath = user.getBiggerProfileImageURL();
            }

            map.setTextView1Data(fullNameText);
            // The tweet text goes in textView2, below the full name.
            map.setTextView2Data(tweetText);
            //Tweet author username
            map.setTextView3Data(userName);

            //Tweet author image
            map.setImageView1(twitterProfileImagePath, R.drawable.bg_list_row_transparent, "", new CropCircleTransformation());
        } else {
            map.setTextView1Data(mLocaler.getString(L.LABEL_ACTIVITY_FEED_TWITTER_LOGIN_MESSAGE));
        }

        setDataMapper(map);
    }

    @Override
    public void styleView() {
        super.styleView();
        TextUtility.setTextColor(textView1, mStyleSheet.getActivityFeedTitleColor());
        TextUtility.setTextSize(textView1, mStyleSheet.getCardTitleTextSize());

        TextUtility.setTextColor(textView2, mStyleSheet.getActivityFeedSubtitleColor());
        TextUtility.setTextSize(textView2, mStyleSheet.getCardThirdTextSize());
        // The tweet text is italic so it stands apart from the name above it.
        TextUtility.setTextTypeFace(textView2, Typeface.ITALIC);

        //Twitter user name label
        TextUtility.setTextColor(textView3, mStyleSheet.getBodyTextColor());
        TextUtility.setTextSize(textView3, mStyleSheet.getCardSecondaryTextSize());
        TextUtility.setTextTypeFace(textView3, mStyleSheet.getSansSerifLightTypeface());
    }

    @Override
    public void setupView(View parentView) {
        super.setupView(parentView);
        // The label is added only for a retweet seen while logged in. It uses getUserName, which
        // is the retweeting user, because the card body already shows the original author.
        if (feedItem.isLogin() && feedItem.isRetweet()) {
            //The user name
            String tweetUserName = feedItem.getUserName();
            //Add the label
            String retweetLabelText = tweetUserName + " " +
                    L.getString(mContext, L.ALERT_RETWEET);
            // The label goes into cardLeftText and replaces that view's text, colour, size and
            // typeface with the retweet styling.
            TextView txtView = (TextView) parentView.findViewById(R.id.cardLeftText);
            TextUtility.setText(txtView, retweetLabelText);
            TextUtility.setTextColor(txtView, mStyleSheet.getBodyTextColor());
            TextUtility.setTextSize(txtView, mStyleSheet.getCardTimeTextSize());
            txtView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    @Override
    public int getLayout() {
        return R.layout.card_item_twitter;
    }

    @Override
    public void setDataBinding(ViewDataBinding viewDataBinding) {

    }
}
