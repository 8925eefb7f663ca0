/*
 * Chooses the container's language, either through a picker or silently on a first startup when
 * only one locale exists or the device locale is among those offered. In the silent path the
 * splash layout and spinner are shown and the candidate locale is set on the event's locale
 * manager. A background task then makes sure the base ConferenceDB exists and triggers a data
 * update. Bus subscribers act only on events whose context matches the candidate locale. Success
 * or no-update promotes the candidate to the selected locale and finishes with RESULT_OK, while
 * failure shows an error alert.
 */
package com.dralatix.conference.languages;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.languages.data.QMLocale;
import com.dralatix.conference13.R;
import com.dralatix.core.conference.update.DataUpdateCheckUpdateType;
import com.dralatix.core.conference.update.events.OnDataUpdateCompleteEvent;
import com.dralatix.core.conference.update.events.OnDataUpdateFailedEvent;
import com.dralatix.core.conference.update.events.OnDataUpdateNotFoundEvent;
import com.dralatix.core.conference.update.events.OnDataUpdateProgressUpdateEvent;
import com.dralatix.core.data.QMDBContext;
import com.dralatix.qmactivity.QMAlertDialogFragment;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMLocaleManager;
import com.dralatix.quickstart.configuration.QMMultiEventManager;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.ActivityUtility;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;

public class ContainerLanguagesFragmentActivity extends AvailableLanguagesFragmentActivity {

	/**
	 * Built from mLangs in the same order and filled lazily by generateLocaleList, so read it only
	 * after isSilentLanguageSelection or generateLocaleList has run.
	 */
	protected ArrayList<QMLocale> mLocales;
	/**
	 * Locale keys of the event's locale map, in the map's key-set iteration order.
	 */
	protected ArrayList<String> mLangs;

	@Override
	protected int getActivityLayout() {
		// Silent selection reuses the splash layout, so no picker appears while the database is
		// prepared.
		if (isSilentLanguageSelection()){
			return R.layout.splashscreen;
		}
		return super.getActivityLayout();
	}

	@Override
	protected void setupActivity() {
		super.setupActivity();
		if(isSilentLanguageSelection()){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
			ProgressBar mProgressBar = (ProgressBar) findViewById(R.id.splashLoadingProgressBar);
			if(mProgressBar != null) {
				mProgressBar.setVisibility(View.VISIBLE);
			}
		}
		Bundle bundle = getIntent().getExtras();
		
		// Hide the back button on the fragment list on the container
        ActionBar ab = getSupportActionBar();
		if (ab!= null && ab.isShowing()){
			// The up button stays only when the screen was opened with containerSettingLanguage
			// true; otherwise a language must be chosen before leaving.
			if(!bundle.getBoolean("containerSettingLanguage")){
				ab.setDisplayHomeAsUpEnabled(false);
				ab.setHomeButtonEnabled(false);
			}
		}
	}

	@Override
	protected void bindFragments() {
		// isSilentLanguageSelection also fills mLocales, which the branches below index into.
		if (isSilentLanguageSelection()) {
			if(ActivityUtility.isOnline(this)){
				// With exactly one locale, mLocales.get(0) is that locale; the database check runs
				// in the background before the update is triggered.
				if (getQMQuickEvent().getLocales().size() == 1) {
					qmQuickEvent.getQMEventLocaleManager().setCandidateLocale(mLocales.get(0).getLocale());
					QMDBContext dbContext = new QMDBContext(qmQuickEvent.getAppId(), mLocales.get(0).getLocale());
					LanguageSwitchEnsureBaseDatabaseAvailability asyncCheck = new LanguageSwitchEnsureBaseDatabaseAvailability(dbContext);
					asyncCheck.execute();
				} else if (!getQMQuickEvent().getLocales().isEmpty() && getDeviceLocaleIndex() != -1) {
					// Device locale in language_country form, e.g. en and US give en_US, the same
					// form getDeviceLocaleIndex matches against.
					String locale = Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
					qmQuickEvent.getQMEventLocaleManager().setCandidateLocale(locale);
					QMDBContext dbContext = new QMDBContext(qmQuickEvent.getAppId(), locale);
					LanguageSwitchEnsureBaseDatabaseAvailability asyncCheck = new LanguageSwitchEnsureBaseDatabaseAvailability(dbContext);
					asyncCheck.execute();
				} else {
					showLanguageSelectionPage();
				}
			}else{
				// Offline, no download can run, so the picker is shown instead.
				showLanguageSelectionPage();
			}

		} else {
			showLanguageSelectionPage();
		}
	}

	@Override
	protected void bindContents() {

	}

	private void showLanguageSelectionPage(){
		ContainerLanguagesFragment clFragment = new ContainerLanguagesFragment();
		clFragment.setArguments(getIntent().getExtras());
		setFragmentContent(clFragment, "language");
	}

	@Override
	@Subscribe
	public void onDataUpdateProgress(OnDataUpdateProgressUpdateEvent downloadEvent) {
		// The context is rebuilt from the candidate locale on each event, so progress from
		// downloads for other apps or locales is dropped.
		final QMDBContext dbContext = getCurrentDownloadingQPDBContext();

		if (dbContext.equals(downloadEvent.qmContext)) {
			final int percentage = downloadEvent.progress;
			// Bus events may arrive off the main thread, so the blocker fragment is updated on the
			// UI thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
				if (mBlockerFragment != null) {
					mBlockerFragment.updateProgress(percentage);
				}
			}});
		}
	}

	@Override
	@Subscribe
	public void onDataUpdateComplete(OnDataUpdateCompleteEvent downloadEvent) {
		// Ignored completion notices for other events downloading in the background
		final QMDBContext dbContext = getCurrentDownloadingQPDBContext();
		if (dbContext.equals(downloadEvent.qmContext)) {
			// If we just completed a FULL update, go ahead and swap.
			if (DataUpdateCheckUpdateType.full.equals(downloadEvent.updateType)) {
				mDatabaseManager.swapDatabaseIfTimestampAvailable(dbContext);
			}

			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					completeAndDismiss();
				}
			});
		}
	}

	@Override
	@Subscribe
	public void onDataUpdateNoUpdate(OnDataUpdateNotFoundEvent downloadEvent) {
		// Ignored completion notices for other events downloading in the background
		final QMDBContext dbContext = getCurrentDownloadingQPDBContext();
		if (dbContext.equals(downloadEvent.qmContext)) {

			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					completeAndDismiss();
				}
			});
		}
	}
	
	@Override
	@Subscribe
	public void onDataUpdateFailed(OnDataUpdateFailedEvent downloadEvent) {
		// Ignored completion notices for other events downloading in the background
		final QMDBContext dbContext = getCurrentDownloadingQPDBContext();
		if (dbContext.equals(downloadEvent.qmContext)) {

			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// completeAndDismiss is not reached here, so the candidate locale is not
					// selected and the shown-locale preference stays unset.
					popFragments();
					refresh();

					String title = null;
					String message = localer.getContainerString(L.ALERT_LANGUAGE_SELECT_ERROR, getString(R.string.ALERT_LANGUAGE_SELECT_ERROR));
					String left = localer.getContainerString(L.BUTTON_OK, getString(R.string.BUTTON_OK));
					String right = null;
					// The alert has no title and no right button, only the localized OK on the
					// left.
					QMAlertDialogFragment errorAlert = QMAlertDialogFragment.newInstance(
							10, null, title, message, left, right);
					errorAlert.show(getSupportFragmentManager(), QMAlertDialogFragment.TAG);

					supportInvalidateOptionsMenu();
				}
			});
		}
	}

	/**
	 * Only here does the candidate become the selected locale and the preference get set that
	 * stops silent selection on later startups.
	 */
	private void completeAndDismiss(){
		popFragments();
		QMLocaleManager localeManager = getQMQuickEvent().getQMEventLocaleManager();
		String candidateLocale = localeManager.getCandidateLocale();
		localeManager.setSelectedLocale(candidateLocale);

		mSharedPrefUtil.putBooleanSharedPreferences("applicationHasShownEnterpriseLocale", true);

		Intent returnIntent = new Intent();
		returnIntent.putExtra("quickEventID", getQMQuickEvent().getAppId());
		// The caller receives the app id under quickEventID together with RESULT_OK.
		setResult(Activity.RESULT_OK, returnIntent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Unless opened from settings, every key press is consumed, so back cannot close the
		// screen before a language is chosen.
		if (getIntent().getExtras().getBoolean("containerSettingLanguage")) {
			return super.onKeyDown(keyCode, event);
		} else {
			return true;
		}
	}

	@Override
	public QMStyleSheet getStyleSheet() {
		QMMultiEventManager multiEventManager = getMultiEventManager();
		QMQuickEvent contQuickEvent = multiEventManager.getContainerQuickEvent();
		QMStyleSheet styleSheet;
		// Without a container event, a freshly initialised default stylesheet is used.
		if(contQuickEvent == null){
			styleSheet = new QMStyleSheet();
			styleSheet.init();
		}else{
			styleSheet = contQuickEvent.getStyleSheet();
		}

		return styleSheet;
	}

	private void generateLocaleList(){
		// mLangs is rebuilt only when null or empty and mLocales only when null, so an existing
		// mLocales is not resynced with a rebuilt mLangs.
		if (mLangs == null || mLangs.isEmpty()){
			mLangs = new ArrayList<String>();
			Set<String> keyset = getQMQuickEvent().getLocales().keySet();				
			for(String key : keyset){
				mLangs.add(key);
			}
		}

		if (mLocales == null){
			mLocales = new ArrayList<QMLocale>();
			for(int ii = 0; ii < mLangs.size(); ii++){
				// Each QMLocale pairs a key with its value from the event's locale map.
				QMLocale locale = new QMLocale(mLangs.get(ii), getQMQuickEvent().getLocales().get(mLangs.get(ii)));
				mLocales.add(locale);
			}
		}
	}
	
	private int getDeviceLocaleIndex(){
		if (!getQMQuickEvent().getLocales().isEmpty()){
			String locale = Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
			// Returns the first index whose locale string equals the device's, or -1 when none
			// matches or the map is empty.
			for (int ii = 0; ii < mLocales.size(); ii++){
				if (locale.equals(mLocales.get(ii).getLocale())){
					return ii;
				}
			}
		}
		return -1;
	}

	private boolean isSilentLanguageSelection() {
		if (mLocales == null){
			generateLocaleList();
		}
		boolean isContainerLanguageStartupEvent = getIntent().getExtras() != null && getIntent().getExtras().getBoolean(QMBundleKeys.CONTAINER_LANGUAGE_SELECTION_STARTUP_EVENT, false);
		boolean hasShowLanguage =  mSharedPrefUtil.getBooleanSharedPreferences("applicationHasShownEnterpriseLocale", false);
		// Silent only at container startup, before any locale was recorded as shown, and when the
		// choice is unambiguous. Example: locales en_US and fr_FR on a device set to fr_FR give
		// index 1, so this returns true; on a de_DE device it returns false and the picker is
		// shown.
		return isContainerLanguageStartupEvent && !hasShowLanguage &&( getQMQuickEvent().getLocales().size() == 1 || getDeviceLocaleIndex() != -1);
	}

	@Override
	protected QMDBContext getCurrentDownloadingQPDBContext(){
		// Built from the candidate locale, so after setCandidateLocale it equals the dbContext
		// handed to the async task.
		return new QMDBContext(qmQuickEvent.getAppId(), qmQuickEvent.getQMEventLocaleManager().getCandidateLocale());
	}

	class LanguageSwitchEnsureBaseDatabaseAvailability extends AsyncTask<Void, Void, Void>{
		private QMDBContext dbContext;

		LanguageSwitchEnsureBaseDatabaseAvailability(QMDBContext dbContext){
			this.dbContext = dbContext;
		}

		@Override
		protected Void doInBackground(Void... voids) {
			// Runs on a worker thread; getQMDatabase is called only when ConferenceDB is missing
			// for this app and locale.
			boolean databaseExists = mDatabaseManager.doesDatabaseExist(dbContext, "ConferenceDB");

			if (!databaseExists) {
				mDatabaseManager.getQMDatabase(dbContext, "ConferenceDB");
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result){
			super.onPostExecute(result);
			// Runs on the UI thread after the background step, so the update starts only once the
			// base database check has finished.
			qmQuickEvent.getDataUpdateManager().triggerUpdate(dbContext.getLocale(), true);
		}
	}

}
