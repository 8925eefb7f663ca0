/*
 * Base activity that, in onCreate, takes shared services from the application component and builds
 * the event, component, localizer and context through QMCommonActions. It manages one content
 * container, R.id.content: FragmentReplacer swaps fragments into it, and back navigation runs
 * requestReturnToPreviousState, then popFragment. onBackStackChanged records the last seen back
 * stack count in mFragmentBackStackStatus, so it can tell when the user returned to an earlier
 * fragment and can refresh the title and menu. The action bar helpers do nothing when there is no
 * support action bar. onCreate must run before the other methods, because they read
 * qmCommonActions, qmQuickEvent, localer and appComponent, which it sets.
 */
package com.dralatix.qmactivity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dralatix.application.QMApplication;
import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.dagger.components.QMApplicationComponent;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.tools.log.QL;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.quickstart.configuration.QMLayout;
import com.dralatix.quickstart.configuration.QMMultiEventManager;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.Localer;
import com.dralatix.receiver.ScreenReceiver;
import com.dralatix.utility.DrawableUtility;
import com.dralatix.utility.FragmentUtility;
import com.dralatix.utility.RuntimePermissionUtility;

/**
 * <b>Description:</b><br>
 * Base Activity for DralaTix. When extending this class, you will get the
 * following functionality for free:
 * <li>Orientation locking</li>
 * <li>Display the component title in the action bar</li>
 * <li>Default Component layout handling</li>
 * <li>Actionbar inflator functionality</li><br>
 * 
 * <b>Note:</b><br>
 * Any change to this class should be deliberate and well thought,since this is
 * the parent to all other activities.
 * 
 */
public abstract class QMBaseActivity extends AppCompatActivity implements QMFragmentManager, QMInterface, FragmentManager.OnBackStackChangedListener {

	// ===========================================================
    // Fields
    // ===========================================================

	protected QMComponent qmComponent = null;
	
	/**
	 * Built from the intent extras in onCreate and may be null; in that case localer and qmContext
	 * stay null and getStyleSheet falls back to a freshly built default sheet.
	 */
	protected QMQuickEvent qmQuickEvent = null;

	protected QMStyleSheet styleSheet = null;

	/**
	 * Created in onCreate, handed to initActivity, and handed back to qmCommonActions.onDestroy
	 * for release.
	 */
	private BroadcastReceiver mScreenReceiver;

	/**
	 * Stored only when onCreateOptionsMenu runs with a non-null qmComponent.
	 */
	protected Menu mActionMenu;

	/**
	 * Back stack count last seen by onBackStackChanged, starting at 0; popFragment pops only while
	 * it is above zero, and a new count below it marks a return to an earlier fragment.
	 */
	protected int mFragmentBackStackStatus;

	protected QMCommonActions qmCommonActions;

    protected QMMultiEventManager qmMultiEventManager;

	protected QMApplicationComponent appComponent;

	protected Localer localer;

	protected QMContext qmContext;
	
	// ===========================================================
	// Lifecycle Methods
	// ===========================================================

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Each service is fetched only while still null, so a value already assigned, for example
		// by a subclass before calling super.onCreate, is kept.
		if (appComponent == null) {
			appComponent = getQMApplication().getAppComponent();
		}

		if (qmCommonActions == null) {
			qmCommonActions = appComponent.getCommonActions();
		}

		if (qmMultiEventManager == null) {
			qmMultiEventManager = appComponent.getMultiEventManager();
		}

		// Phones are held to portrait (sensor portrait still allows the upside-down turn); devices
		// where R.bool.isTablet is true keep free rotation.
		if (!getResources().getBoolean(R.bool.isTablet)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		}

		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		mScreenReceiver = new ScreenReceiver();

		// Null when the launching intent carries no extras.
		Bundle activityBundle = this.getIntent().getExtras();
		
		// When the activity is recreated, the saved state replaces the extras for initActivity
		// only; the quick event and the component below are still built from the intent extras.
		qmCommonActions.initActivity(
				savedInstanceState == null ? activityBundle : savedInstanceState,
				this,
				mScreenReceiver,
                qmMultiEventManager);

		qmQuickEvent = qmCommonActions.initQMQuickEvent(this, activityBundle, qmMultiEventManager);

		qmComponent = qmCommonActions.initQMComponent(activityBundle, qmMultiEventManager);

		// localer is needed later by updateOptionsMenuTitle, and qmContext is needed for logging,
		// so both stay unset when no event could be built.
		if (qmQuickEvent != null) {
			localer = qmQuickEvent.getLocaler();
			qmContext = qmQuickEvent.getQMContext();
		}

		// Window features must be requested before any content view is set, so subclasses have to
		// call super.onCreate before setContentView.
		supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

		if (shouldRequestActionBarDeterminateProgressBar()) {
			supportRequestWindowFeature(Window.FEATURE_PROGRESS);
		}

		styleSheet = getStyleSheet();

		// The same extra makes requestReturnToPreviousState play the mirrored slide when the
		// activity finishes.
		if (getIntent().getBooleanExtra("activityFragmentAnimation", false)) {
			overridePendingTransition(R.anim.enter_from_right,
					R.anim.exit_to_left);
		}

		// Removed again in onDestroy so the fragment manager holds no listener for a destroyed
		// activity.
		getSupportFragmentManager().addOnBackStackChangedListener(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			setLoadingProgressBarVisible(false);
		}
	}

	/**
	 * Sets main container content fragment
	 * 
	 * @param fragment
	 *            , the fragment to set the fragment content to. WARNING: This
	 *            method should be the only to set the primary content of the
	 *            activity.
	 * 
	 */
	public void setFragmentContent(Fragment fragment, boolean allowStateLoss, String tag) {
		// Posting through runOnUiThread lets any thread call this; on the UI thread the
		// replacement runs at once. The replacement is not added to the back stack, so it does not
		// by itself fire onBackStackChanged.
		runOnUiThread(new FragmentReplacer(getSupportFragmentManager(), fragment, allowStateLoss, tag));
	}

    public void setFragmentContent(Fragment fragment) {
        // Overloads without a tag use a generated one; overloads without the flag use a plain
        // commit.
        setFragmentContent(fragment, false, FragmentUtility.generateTag());
    }

	public void setFragmentContent(Fragment fragment, String tag) {
		setFragmentContent(fragment, false, tag);
	}

    public void setFragmentContent(Fragment fragment, boolean allowStateLoss) {
        setFragmentContent(fragment, allowStateLoss, FragmentUtility.generateTag());
    }

    protected  <F extends QMFragment> F getCurrentFragmentForContainer(int container, Class<F> cls) {
        QMFragment f = null;
        Fragment fragment = getSupportFragmentManager().findFragmentById(container);
        try {
            // A null fragment casts to null, and a fragment of another type throws
            // ClassCastException, which is caught so that null is returned.
            f = cls.cast(fragment);
        } catch (Exception e) {
            // Not of the requested type; null is returned.
        }
        return (F)f;
    }

    public <F extends QMFragment> F getCurrentFragmentContent(Class<F> fragmentCls) {
        return getCurrentFragmentForContainer(R.id.content, fragmentCls);
    }
	
	// ===========================================================
	// Other Methods
	// ===========================================================

	/**
	 * Shows or hides the indeterminate progress bar in the action bar.
	 * onStart hides it on devices with API level 15 or lower.
	 * 
	 */
	@Override
	public void setLoadingProgressBarVisible(final boolean isVisible) {
		// The change is made on the UI thread, and nothing happens without an action bar; the menu
		// is invalidated afterwards so the bar redraws with the new state.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (getSupportActionBar() != null) {
					setSupportProgressBarIndeterminateVisibility(isVisible);
					supportInvalidateOptionsMenu();
				}
			}
		});
	}

	protected void launchSearchView() {
		qmCommonActions.launchSearchView(this, qmQuickEvent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false shows no menu until a component exists, and mActionMenu stays unset in
		// that case.
		if (qmComponent == null) {
			return false;
		}
		mActionMenu = menu;
		// Subclasses override shouldShowActionBar to suppress the menu while still keeping the
		// menu reference.
		if (shouldShowActionBar()) {
			return true;
		}
		return false;
	}

	protected boolean shouldShowActionBar() {
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		boolean preparedMenu = super.onPrepareOptionsMenu(menu);
		// Runs after super so that it sees the final items; each item's current title is treated
		// as a key into the localizer.
		updateOptionsMenuTitle(menu);
		return preparedMenu;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Grant results are also forwarded to RuntimePermissionUtility, keyed by request code,
		// after the normal dispatch to fragments.
		RuntimePermissionUtility.onRequestPermissionsResult(requestCode, grantResults);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isHandled = true;
		switch (item.getItemId()) {
		case R.id.search:
			launchSearchView();
			break;
		case android.R.id.home:
            requestReturnToPreviousState();
			break;
		// There is no break here, so after the warning control falls into default and super still
		// handles the item.
		case 0:
			QL.with(qmContext, this).w("Menu item has id 0");
		default:
			isHandled = super.onOptionsItemSelected(item);
			break;
		}
		return isHandled;
	}

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

	@Override
	protected void onDestroy() {
		// Shared resources, including the screen receiver, are released through qmCommonActions
		// before the listener is removed and the framework teardown runs.
		qmCommonActions.onDestroy(this, mScreenReceiver, null);
		getSupportFragmentManager().removeOnBackStackChangedListener(this);
		super.onDestroy();
	}

	protected boolean shouldRequestActionBarDeterminateProgressBar() {
		return false;
	}

	/**
	 * Sets the title that would be shown in the actionbar.
	 * 
	 * @param title
	 *            , the title text
	 * @param qmComponent
	 *            , the component for which the action bar title is intended for
	 * 
	 */
	protected final void setTitle(String title, QMComponent qmComponent) {
		// An empty title is replaced by the component's title; for example, "" with a component
		// titled "Agenda" shows "Agenda". An empty title with a null component is passed on, and
		// setActivityTitle then clears the bar.
		final String titleStr = TextUtils.isEmpty(title)
                && qmComponent != null ? qmComponent.getTitle() : title;
		setActivityTitle(titleStr);
	}
	
	protected final void setSubTitle(String _subtitle) {
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null && actionBar.isShowing()) {
			actionBar.setSubtitle(_subtitle);
		}
	}

	protected final void setTitle(QMComponent qmComponent) {

		Bundle arguments = this.getIntent().getExtras();

		// Priority is the "activity_title" extra, then the component title, else a cleared title;
		// the subtitle changes only when "activity_sub_title" is present, so any earlier subtitle
		// otherwise remains.
		if (arguments != null
				&& arguments.containsKey("activity_title")) {
			setActivityTitle(arguments
					.getString("activity_title"));
		} else if (qmComponent != null) {
			setActivityTitle(qmComponent.getTitle());
		} else {
			resetActivityActionBarTitle();
		}

		if (arguments != null
				&& arguments
						.containsKey("activity_sub_title")) {
			setActivitySubTitle(arguments
					.getString("activity_sub_title"));
		}

	}

	/**
	 * Sets the background from the main style sheet or from the layout of the
	 * {@link QMComponent}
	 */
	protected void setBackground() {
		try {
			Intent intent = getIntent();
			// With "activityBackgroundMain" set, the style sheet's main background is used,
			// falling back to bg_views_default. Otherwise the event layout chooses a background by
			// component name, with "Home" when there is no component.
			if (intent.getBooleanExtra(
					"activityBackgroundMain", false)) {

				Drawable mainImageBackgroundDrawable = DrawableUtility
						.getDrawable(this, getStyleSheet().getMainBackground(),
								R.drawable.bg_views_default,
								getQMQuickEvent().getQMContext());
				
				qmCommonActions.setBackground(
						this,
						mainImageBackgroundDrawable);

			} else {

				// Shadows the field, but holds the same value because getQMQuickEvent returns that
				// field.
				QMQuickEvent qmQuickEvent = getQMQuickEvent();

				QMLayout qmLayout = qmQuickEvent.getLayout();

				String qmName = qmComponent == null ? "Home" : qmComponent
						.getName();

				qmCommonActions.setBackground(
						this,
						qmName,
						qmLayout,
						qmQuickEvent);
			}
		} catch (Exception exception) {
			// Any failure leaves the current background in place; the message is logged only when
			// an event exists, so with a null event the NullPointerException from getLayout is
			// swallowed without a log.
			if (qmQuickEvent != null) {
				QL.with(qmQuickEvent.getQMContext(), this).d(
						"Failed to load background from resource due to exception: "
								+ exception.getMessage());
			}
		}
	}

	/**
	 * Sets the background of the activity to the specified resource.
	 * 
	 * @param resource
	 *            , the resource id that would be set as the background.
	 */
	protected void setBackground(int resource) {
		try {
			// Passes the style sheet along with the resource; failures are only printed, and the
			// background is left unchanged.
			qmCommonActions.setBackground(this, resource, getStyleSheet());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets the background of the activity to the specified drawable.
	 * 
	 * @param drawable
	 *            , the drawable that would be set as the background.
	 */
	protected void setBackground(Drawable drawable) {
		try {
			qmCommonActions.setBackground(this, drawable);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void setBackgroundColor(int color) {
		try {
			qmCommonActions.setBackgroundColor(this, color);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void launchDialog(DialogFragment dialogFrag, String tag) {
		/* Obtain the fragment manager and start the fragment transactions. */
		FragmentManager qFragManager = getSupportFragmentManager();

		if (qFragManager == null) {
			QL.with(qmQuickEvent.getQMContext(), this).d(
					"FragmentManager is null. Is the activity a QMSherlockFragmentActivity");
			return;
		}
		/* Create and start the dialog fragment transaction. */
		FragmentTransaction ft = qFragManager.beginTransaction();

		// The fade animations apply to the removal of any previous dialog and to the new one shown
		// in the same transaction.
		ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);

		// Removing an earlier fragment with the same tag keeps at most one dialog under that tag.
		// Adding to the back stack lets back dismiss it and raises the count that
		// onBackStackChanged tracks.
		Fragment prev = qFragManager.findFragmentByTag(tag);
		if (prev != null) {
			ft.remove(prev);
		}
		ft.addToBackStack(null);
		// show adds the dialog to this transaction and commits it.
		dialogFrag.show(ft, tag);
	}

	protected void attachAppIdToBundle(Bundle args, QMQuickEvent qmQuickEvent) {
		if (args == null || qmQuickEvent == null) {
			return;
		}
		// Callers pass the bundle that will travel with the next screen; nothing is written when
		// either argument is null.
		args.putString("snapEventAppId", qmQuickEvent.getAppId());
	}

	public void resetActionBarCustomView() {
		ActionBar ab = getSupportActionBar();
		if (ab != null && ab.isShowing()) {
			// Resetting drops the view entirely, whereas hideActionBarCustomView only turns off
			// its display and leaves the view set.
			ab.setCustomView(null);
			ab.setDisplayShowCustomEnabled(false);
		}
	}

	@Override
	public void hideActionBarCustomView() {
		ActionBar ab = getSupportActionBar();
		if (ab != null && ab.isShowing()) {
			ab.setDisplayShowCustomEnabled(false);
		}
	}

	@Override
	public void setActivityCustomView(View customView) {
		ActionBar ab = getSupportActionBar();
		if (ab != null && ab.isShowing()) {
			ab.setCustomView(customView);
			ab.setDisplayShowCustomEnabled(true);
		}
	}

	@Override
	public void resetActivityActionBarTitle() {
		ActionBar ab = getSupportActionBar();
		if (ab != null && ab.isShowing()) {
			ab.setTitle("");
		}
	}

	@Override
	public void hideActionBar() {
		ActionBar ab = getSupportActionBar();
		if (ab != null && ab.isShowing()) {
			ab.hide();
		}
	}

	@Override
	public void showActionBar() {
		ActionBar ab = getSupportActionBar();
		if (ab != null && !ab.isShowing()) {
			ab.show();
		}
	}

    /** Attempts to update the activity title for the content view fragment using its qmcomponent */
    @Override
    public void updateActivityTitle() {
        // Title priority for the current content fragment: its "activity_title" argument, then its
        // component title, then the app short name, which is also used when no content fragment
        // exists. A "activity_sub_title" argument is applied first, and only when present.
        QMFragment f = getCurrentFragmentContent(QMFragment.class);
        Bundle args;
        if (f != null) {
            args = f.getArguments();
            if (args != null && args.containsKey("activity_sub_title")) {
                setActivitySubTitle(args.getString("activity_sub_title"));
            }

            if (args != null && args.containsKey("activity_title")) {
                setActivityTitle(args.getString("activity_title"));
            } else if (f.getQMComponent() != null) {
                setActivityTitle(f.getQMComponent().getTitle());
            } else {
                setActivityTitle(getQMQuickEvent().getAppShortName());
            }
        } else {
            setActivityTitle(getQMQuickEvent().getAppShortName());
        }
    }

	@Override
	public void setActivityTitle(String title) {
		ActionBar ab = getSupportActionBar();
		if (ab != null && ab.isShowing()) {
			// Null or empty titles clear the bar rather than show blank text as a title.
			if (TextUtils.isEmpty(title)) {
				resetActivityActionBarTitle();
			} else {
				ab.setTitle(title);
			}
		}
	}

	@Override
	public void setActivitySubTitle(String subtitle) {
		setSubTitle(subtitle);
	}

	@Override
	public void toggleActionBar() {
		// Unlike showActionBar and hideActionBar, this checks only that the bar exists.
		ActionBar ab = getSupportActionBar();
		if (ab != null) {
			if (ab.isShowing()) {
				ab.hide();
			} else {
				ab.show();
			}
		}
	}
	
	// ===========================================================
    // Getter & Setter
    // ===========================================================

	/**
	 * @return The {@link QMComponent} set to this activity
	 */
	@Override
	public QMComponent getQMComponent() {
		return qmComponent;
	}

	@Override
	public QMQuickEvent getQMQuickEvent() {
		return qmQuickEvent;
	}

	/**
	 * True when the screen itself reports to the event's analytics when it becomes active; the
	 * screens whose fragments report leave it off.
	 */
	public boolean shouldReportScreenIsActiveAnalytics() {
		return false;
	}

	public QMComponent getQMComponentByKey(String Key) {
		// Null when there is no event; the value looked up in the map is cast to QMComponent.
		return qmQuickEvent != null ? (QMComponent) qmQuickEvent.getQMComponentsByKey().get(
				Key) : null;
	}

	@Override
	public QMApplication getQMApplication() {
		return (QMApplication) getApplication();
	}

	@Override
	public void requestReturnToPreviousState() {
        // Fragment navigation is tried first; only when popFragment reports that nothing was
        // handled does the activity finish, and the reverse slide is then applied to that exit.
        if (!popFragment()) {
            finish();
            boolean animate = getIntent().getBooleanExtra("activityFragmentAnimation", false);
            if (animate) {
                overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
            }
        }
	}

	@Override
	public void runOnActivityUiThread(Runnable runnable) {
		runOnUiThread(runnable);
	}

	@Override
	public void invalidateActivityOptionsMenu() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                supportInvalidateOptionsMenu();
            }
        });
	}

	protected void updateOptionsMenuTitle(Menu menu) {
		// Each item's present title string is used as the localization key, and the item's title
		// is replaced by the result.
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			String titleStringKey = item.getTitle().toString();
			String newString = localer.getString(titleStringKey);
			item.setTitle(newString);
		}
	}
	
	public QMStyleSheet getStyleSheet() {
		// With no event, a new default sheet is built and initialised on every call, so callers do
		// not share one instance.
		if (qmQuickEvent == null) {
			QMStyleSheet styleSheet = new QMStyleSheet();
			styleSheet.init();
			return styleSheet;
		} else {
			return qmQuickEvent.getStyleSheet();
		}
	}

	// ===========================================================
	// Methods
	// ===========================================================
	
	protected boolean popFragment() {
		// Both the real back stack and the last seen count must be above zero. A content fragment
		// whose onBackPress returns true consumes the press, so nothing is popped, yet true is
		// still returned and the activity does not finish.
		int backStackCount = getSupportFragmentManager().getBackStackEntryCount();

		if (backStackCount > 0 && mFragmentBackStackStatus > 0) {
			QMFragment content = getCurrentFragmentContent(QMFragment.class);
			if (content == null || !content.onBackPress()) {
				// Resyncing to the live count before popping makes the resulting
				// onBackStackChanged see a drop; for example, count 2 is stored, the pop leaves 1,
				// and 1 < 2 triggers onBackRestore.
				mFragmentBackStackStatus = backStackCount;
				getSupportFragmentManager().popBackStackImmediate();
			}
			return true;
		}
		return false;
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================

	private static class FragmentReplacer implements Runnable {
		/**
		 * The manager is captured when setFragmentContent is called, not when the runnable runs.
		 */
		FragmentManager manager;
		Fragment fragment;
        boolean allowStateLoss;
        String tag;

        public FragmentReplacer(FragmentManager manager, Fragment fragment, boolean allowStateLoss, String tag) {
			this.manager = manager;
			this.fragment = fragment;
            this.allowStateLoss = allowStateLoss;
            this.tag = tag;
		}

        @Override
        public void run() {
            FragmentTransaction transaction = manager.beginTransaction();
            // Replaces whatever occupies R.id.content, without adding to the back stack, so back
            // then navigates to earlier stack entries or finishes.
            transaction.replace(R.id.content, fragment, tag);
            if (!allowStateLoss) {
                // commitNow throws IllegalStateException once the activity state has been saved;
                // the state-loss variant goes ahead, and the change may be lost if the activity is
                // later restored.
                transaction.commitNow();
            } else {
                transaction.commitNowAllowingStateLoss();
            }
        }
    }

	@Override
	public boolean isActivityDrawerOpen() {
		return false;
	}

	@Override
	public QMMultiEventManager getMultiEventManager() {
		return qmMultiEventManager;
	}

	@Override
	public QMDatabaseManager getDatabaseManager() {
		// appComponent is set in onCreate, so this is usable only after that.
		return appComponent.getDBManager();
	}

    @Override
    public void onBackStackChanged() {
        int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
        // The title is refreshed on every change, including pushes, so it tracks the current
        // content fragment.
        updateActivityTitle();
        // A count below the last seen value means an entry was popped. For example, a dialog
        // raises the count from 0 to 1, back lowers it to 0, and the content fragment receives
        // onBackRestore and the menu is rebuilt.
        if (backStackCount < mFragmentBackStackStatus) {
            QMFragment fragment = getCurrentFragmentContent(QMFragment.class);
            if (fragment != null) {
                fragment.onBackRestore();
            }
            invalidateActivityOptionsMenu();
        }
        // Always stored last so the next change compares against this count.
        mFragmentBackStackStatus = backStackCount;
    }
}
