/*
 * Shows the messaging component's folders as two tabs, inbox first and sent second, each holding a
 * MessageBoxFragment for its folder. initUI sets up the view, styles it and then binds the tabs.
 * While the fragment is started, it listens on the event bus and rewrites the inbox tab's title
 * whenever the unread count changes.
 */
package com.dralatix.conference.messaging.view;

import android.os.Bundle;

import com.dralatix.conference.messaging.QMMessagingComponent;
import com.dralatix.conference.messaging.event.QMMessagingNumberUnreadMessagesDidChangeEvent;
import com.dralatix.core.tools.bus.QMEventBus;
import com.dralatix.qmactivity.QMViewPagerFragment;
import com.dralatix.qmactivity.tabs.QMTabData;
import com.dralatix.qmactivity.tabs.QMTabsPagerAdapter;
import com.dralatix.quickstart.localization.L;
import com.squareup.otto.Subscribe;

/**
 * The message box: the inbox and the sent box as tabs; the inbox's tab shows how many of its
 * messages are unread.
 */
public class MessagePagerFragment extends QMViewPagerFragment {

    public static MessagePagerFragment newInstance(Bundle extras) {
        MessagePagerFragment fragment = new MessagePagerFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        setupFragment(mView);
        styleViews();
        bindContents();
    }

    @Override
    protected void bindContents() {
        super.bindContents();
        // The inbox must stay at index 0, because the unread handler below retitles whichever tab
        // is first.
        mListOfFragment.add(new QMTabData(getInboxTitle(), newBox(QMMessagingComponent.QMFolderType.QMInboxFolderType)));
        mListOfFragment.add(new QMTabData(localer.getString(L.LABEL_SENT), newBox(QMMessagingComponent.QMFolderType.QMSentFolderType)));
        mViewPager.setAdapter(new QMTabsPagerAdapter(getChildFragmentManager(), mListOfFragment));
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * The folder's box, with the screen's extras.
     */
    private MessageBoxFragment newBox(QMMessagingComponent.QMFolderType folder) {
        // Works on a copy so the pager's own arguments never get a folder key. Each box gets only
        // its own folder, e.g. "QMInboxFolderType" for the inbox.
        Bundle arguments = new Bundle(getArguments());
        arguments.putString("folder", folder.name());
        return MessageBoxFragment.newInstance(arguments);
    }

    /**
     * "Inbox", with the count of unread messages when there are any.
     */
    private String getInboxTitle() {
        // With 3 unread messages the title is the inbox label followed by " (3)". With 0 it is the
        // label alone.
        int unread = ((QMMessagingComponent) qmComponent).getNumberUnreadMessages();
        return localer.getString(L.LABEL_INBOX) + (unread > 0 ? " (" + unread + ")" : "");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so count changes posted while the fragment
        // is stopped never reach the tab.
        QMEventBus.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        QMEventBus.getInstance().unregister(this);
    }

    @Subscribe
    public void onNumberUnreadMessagesDidChange(QMMessagingNumberUnreadMessagesDidChangeEvent event) {
        // The bus may deliver the event off the main thread, and tab views may only be changed on
        // it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // By the time the runnable runs, the fragment may be detached or have no tabs yet;
                // then the title is left unchanged.
                if (isAdded() && !mListOfFragment.isEmpty()) {
                    mListOfFragment.get(0).setTabTitle(getInboxTitle());
                    mTabLayout.getTabAt(0).setText(mListOfFragment.get(0).getTabTitle());
                }
            }
        });
    }
}
