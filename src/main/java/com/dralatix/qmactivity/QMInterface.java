/*
 * Declares the calls a hosting activity answers for the code it hosts. QMFragment casts its
 * activity to this type without checking for the loading indicator and the menu refresh, so the
 * activity must implement it before those helpers run; the bar title is set only after an
 * instanceof check.
 */
package com.dralatix.qmactivity;

import android.view.View;

import com.dralatix.application.QMApplication;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.quickstart.configuration.QMMultiEventManager;
import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * What a screen offers the code it hosts: its action bar, its event and component, and the
 * application objects it reaches.
 */
public interface QMInterface {

    void setLoadingProgressBarVisible(boolean isVisible);

    void hideActionBarCustomView();

    void setActivityCustomView(View customView);

    void resetActivityActionBarTitle();

    void hideActionBar();

    void showActionBar();

    void setActivityTitle(String title);

    void setActivitySubTitle(String subtitle);

    void toggleActionBar();

    QMComponent getQMComponent();

    QMQuickEvent getQMQuickEvent();

    QMApplication getQMApplication();

    void runOnActivityUiThread(Runnable runnable);

    void invalidateActivityOptionsMenu();

    boolean isActivityDrawerOpen();

    QMMultiEventManager getMultiEventManager();

    QMDatabaseManager getDatabaseManager();
}
