package com.dralatix.qmactivity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.dralatix.core.QMContext;
import com.dralatix.core.dagger.components.QMApplicationComponent;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.AppComponentAccessor;
import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.Localer;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Base of the app's fragments: the event and component named by its arguments
 * ("snapEventAppId", "component_id"), and the back hooks its activity calls. A fragment that names
 * its layout in getFragmentLayout gets it inflated as mView, then initData and initUI run.
 */
public class QMFragment extends Fragment {

    protected QMQuickEvent qmQuickEvent;

    protected QMComponent qmComponent;

    protected Context mContext;

    protected QMContext qmContext;

    protected QMStyleSheet styleSheet;

    protected Localer localer;

    /**
     * The fragment's view, inflated from getFragmentLayout.
     */
    protected View mView;

    /**
     * The image target of the fragment's background, kept here since Picasso holds targets weakly.
     */
    protected Target mTarget;

    /**
     * The screen holding the fragment, which goes back a step for it.
     */
    protected QMFragmentManager mQMFragmentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMApplicationComponent appComponent = new AppComponentAccessor(getActivity()).getAppComponent();
        QMCommonActions commonActions = appComponent.getCommonActions();
        // Without arguments, both the event and the component stay null. With a null event,
        // qmContext, styleSheet and localer stay null too.
        qmQuickEvent = commonActions.initQMQuickEvent(getActivity(), getArguments(), appComponent.getMultiEventManager());
        qmComponent = commonActions.initQMComponent(getArguments(), appComponent.getMultiEventManager());
        mContext = getActivity();
        // Only an activity that implements QMFragmentManager is kept. Otherwise mQMFragmentManager
        // stays null and requestReturnToPreviousState's cast fails.
        if (getActivity() instanceof QMFragmentManager) {
            mQMFragmentManager = (QMFragmentManager) getActivity();
        }
        if (qmQuickEvent != null) {
            qmContext = qmQuickEvent.getQMContext();
            styleSheet = qmQuickEvent.getStyleSheet();
            localer = qmQuickEvent.getLocaler();
        }
        // This first answer comes before initData has run. onCreateView asks again once the data
        // is resolved.
        setHasOptionsMenu(providesOptionsMenu());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With 0, the framework's default view is used, and initData and initUI are never called.
        if (getFragmentLayout() == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        mView = inflater.inflate(getFragmentLayout(), container, false);
        initData(savedInstanceState);
        // What initData resolves (a list's provider) may decide the options menu.
        setHasOptionsMenu(providesOptionsMenu());
        initUI(savedInstanceState);
        return mView;
    }

    /**
     * The layout inflated as the fragment's view; 0 for a fragment that makes its view itself.
     */
    protected int getFragmentLayout() {
        return 0;
    }

    /**
     * Loads what the fragment shows, once its view is inflated.
     */
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * Sets up the views, after initData.
     */
    protected void initUI(Bundle savedInstanceState) {
    }

    /**
     * Finds the fragment's views in view.
     */
    protected void setupFragment(View view) {
    }

    /**
     * Styles the views after the event's style sheet.
     */
    protected void styleViews() {
    }

    /**
     * Puts the content into the views.
     */
    protected void bindContents() {
    }

    /**
     * True when the fragment adds items to the screen's options menu.
     */
    protected boolean providesOptionsMenu() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribers live only from onStart to onStop, so a stopped fragment gets no bus events.
        registerBusStops();
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterBusStops();
    }

    /**
     * Registers the fragment's event bus subscribers while it is started.
     */
    protected void registerBusStops() {
    }

    /**
     * Undoes registerBusStops. It is called on every onStop.
     */
    protected void unregisterBusStops() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldReportFragmentIsActiveAnalytics()) {
            // This reports under the component's analytics name, so a fragment that turns it on
            // needs a component.
            reportAnalytics(getAnalyticsViewKey(), getAnalyticsParams());
        }
    }

    /**
     * True when the fragment reports to the event's analytics each time it becomes active.
     */
    public boolean shouldReportFragmentIsActiveAnalytics() {
        return false;
    }

    /**
     * The action reported when the fragment becomes active.
     */
    protected String getAnalyticsViewKey() {
        return "view:primary";
    }

    /**
     * The parameters reported when the fragment becomes active.
     */
    public String[] getAnalyticsParams() {
        // An empty array rather than null, so callers can pass it on as varargs.
        return new String[0];
    }

    public QMQuickEvent getQMQuickEvent() {
        return qmQuickEvent;
    }

    public QMStyleSheet getStyleSheet() {
        // Reads the event's style sheet each time rather than the field set in onCreate.
        return qmQuickEvent.getStyleSheet();
    }

    /**
     * Shows or hides the screen's loading indicator.
     */
    protected void setLoadingProgressBarVisible(boolean isVisible) {
        ((QMInterface) getActivity()).setLoadingProgressBarVisible(isVisible);
    }

    /**
     * Sets the screen's progress, from 0 to 100.
     */
    protected void setProgressBarStatus(int progress) {
        // Activity.setProgress runs from 0 to 10000, so 0 to 100 is scaled by 100. For example, 50
        // becomes 5000.
        getActivity().setProgress(progress * 100);
    }

    /**
     * Has the screen's options menu made again.
     */
    public void invalidateOptionsMenu() {
        ((QMInterface) getActivity()).invalidateActivityOptionsMenu();
    }

    /**
     * Goes back a step: the screen pops its fragment, or closes when there is none to pop.
     */
    protected void requestReturnToPreviousState() {
        ((QMFragmentManager) getActivity()).requestReturnToPreviousState();
    }

    /**
     * Null until the fragment is created, or when its arguments name no component.
     */
    public QMComponent getQMComponent() {
        return qmComponent;
    }

    /**
     * Called when Back is pressed while this fragment is the content.
     *
     * @return true when the fragment consumed the press, so nothing is popped.
     */
    public boolean onBackPress() {
        return false;
    }

    /**
     * Called when a pop of the back stack shows this fragment again.
     */
    public void onBackRestore() {
    }

    /**
     * Reports an action of this fragment's component to the event's analytics.
     */
    public void reportAnalytics(String action, String... params) {
        // The name comes from qmComponent, so this needs a component. reportAnalyticsWithName
        // takes any name.
        reportAnalyticsWithName(qmComponent.getAnalyticsName(), action, params);
    }

    /**
     * Reports an action under the given analytics name to the event's analytics.
     */
    public void reportAnalyticsWithName(String name, String action, String... params) {
        qmQuickEvent.getQMAnalyticsHelper().reportAnalyticsByKey(name, action, params);
    }

    /**
     * The image target that makes a loaded bitmap the background of the fragment's view.
     */
    protected Target getBackgroundQPicTarget() {
        // Made once, so every later load goes to the same target, which the field keeps reachable.
        if (mTarget == null) {
            mTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // Draws into mView, so this target is only for fragments that inflate a
                    // layout.
                    mView.setBackground(new BitmapDrawable(getResources(), bitmap));
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            };
        }
        return mTarget;
    }

    public Localer getLocaler() {
        return localer;
    }

    /**
     * The event's component of the key; null when the event has none.
     */
    public QMComponent getQMComponentByKey(String key) {
        // No event gives null, the same as an unknown key.
        return qmQuickEvent != null ? qmQuickEvent.getQMComponentsByKey().get(key) : null;
    }

    /**
     * Shows the content again, as after its data changed; the base has nothing to redo.
     */
    public void refresh() {
    }

    /**
     * Each menu item's title is a translation key; it becomes its translation.
     */
    protected void updateOptionsMenuTitle(Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // Titles are replaced in place. After one pass they hold translations, no longer keys.
            item.setTitle(localer.getString(item.getTitle().toString()));
        }
    }

    /**
     * Shows the title in the hosting screen's bar.
     */
    protected void setActivityTitle(String title) {
        if (getActivity() instanceof QMInterface) {
            ((QMInterface) getActivity()).setActivityTitle(title);
        }
    }

    /**
     * Shows the component's title in the hosting screen's bar again.
     */
    protected void resetActionBarTitle() {
        // Without a component, the bar's title stays as it is.
        if (getActivity() instanceof QMInterface && qmComponent != null) {
            ((QMInterface) getActivity()).setActivityTitle(qmComponent.getTitle());
        }
    }

    /**
     * Whether the menu item shows; subclasses decide for their own items.
     */
    protected boolean getMenuItemIsVisible(int itemId) {
        return true;
    }

    /**
     * The event's background colour behind the screen, unless its arguments say to ignore it
     * ("fragmentIgnoreBackground").
     */
    protected void setupBackgroundImage() {
        // A missing bundle or a missing flag both mean the colour is set.
        if (getArguments() == null || !getArguments().getBoolean("fragmentIgnoreBackground", false)) {
            mView.setBackgroundColor(getStyleSheet().getBackgroundColor());
        }
    }

    /**
     * Runs the action on the main thread through the hosting activity; once the fragment has left
     * its activity, nothing is left to update and the action is dropped.
     */
    public void runOnUiThread(Runnable action) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(action);
        }
    }
}
