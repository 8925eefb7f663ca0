/*
 * Builder fills a RemoteViews from a layout id with the title and message. BigBuilder reuses that
 * step through super.build() on its own layout, then walks three parallel arrays whose indexes are
 * 0 positive, 1 negative and 2 ignore to set each button. HeadsUpBuilder adds nothing, so it
 * yields the same views as BigBuilder.
 */
package com.dralatix.core.view;

import android.app.PendingIntent;
import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import com.dralatix.conference13.R;

/**
 * The custom views of the app's alert notifications: a title and a message, and in the expanded
 * and heads-up forms up to three buttons (positive, negative, ignore); a button given no action is
 * hidden.
 */
public class NotificationView {

    /**
     * The collapsed form: title and message.
     */
    public static class Builder {
        final Context mContext;
        private final int mLayout;
        private String mTitle;
        private String mMessage;

        public Builder(Context context) {
            this(context, R.layout.notification_view);
        }

        /**
         * The constructor is package-private so subclasses can supply their own layout. That
         * layout must still contain the title and message ids that build() writes.
         */
        Builder(Context context, int layout) {
            mContext = context;
            mLayout = layout;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        public RemoteViews build() {
            RemoteViews views = new RemoteViews(mContext.getPackageName(), mLayout);
            views.setTextViewText(R.id.notification_title, mTitle);
            views.setTextViewText(R.id.notification_message, mMessage);
            return views;
        }
    }

    /**
     * The expanded form, with the buttons.
     */
    public static class BigBuilder extends Builder {
        /**
         * Slots stay null until set, and a null action is what hides the button, whatever its
         * label.
         */
        private final PendingIntent[] mActions = new PendingIntent[3];
        private final String[] mLabels = new String[3];
        /**
         * The order must match the indexes setAction uses and the order of mActions and mLabels:
         * positive 0, negative 1, ignore 2.
         */
        private static final int[] BUTTONS = {R.id.notification_positive, R.id.notification_negative, R.id.notification_ignore};

        public BigBuilder(Context context) {
            super(context, R.layout.notification_view_big);
        }

        public BigBuilder setPositiveAction(PendingIntent action, String label) {
            return setAction(0, action, label);
        }

        public BigBuilder setNegativeAction(PendingIntent action, String label) {
            return setAction(1, action, label);
        }

        public BigBuilder setIgnoreAction(PendingIntent action, String label) {
            return setAction(2, action, label);
        }

        /**
         * Setting an index again replaces the earlier action and label. A null action clears the
         * slot, so that button is hidden.
         */
        private BigBuilder setAction(int index, PendingIntent action, String label) {
            mActions[index] = action;
            mLabels[index] = label;
            return this;
        }

        @Override
        public RemoteViews build() {
            RemoteViews views = super.build();
            for (int i = 0; i < BUTTONS.length; i++) {
                // Visibility is set for all three buttons on every build. For example, with only a
                // negative action set, positive is GONE, negative is VISIBLE with its label and
                // click intent, and ignore is GONE.
                views.setViewVisibility(BUTTONS[i], mActions[i] == null ? View.GONE : View.VISIBLE);
                if (mActions[i] != null) {
                    views.setTextViewText(BUTTONS[i], mLabels[i]);
                    views.setOnClickPendingIntent(BUTTONS[i], mActions[i]);
                }
            }
            return views;
        }
    }

    /**
     * The heads-up form: as the expanded one.
     */
    public static class HeadsUpBuilder extends BigBuilder {
        public HeadsUpBuilder(Context context) {
            super(context);
        }
    }
}
