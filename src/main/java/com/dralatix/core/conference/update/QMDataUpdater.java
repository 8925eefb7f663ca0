/*
 * Runs a data update for one locale in the background. It asks the server for an update status,
 * then either records that the app is archived or updates project settings and applies a full or
 * delta database update, as the response directs. Flags held by the base class (archived, all up
 * to date, cancel requested) are set during doInBackground and read in onPostExecute, which sends
 * exactly one outcome notice to the status reporter and then the container refresh notice.
 * Progress from the sub-updaters arrives through updateProgress and is forwarded to the reporter.
 * The factory methods build a fresh sub-updater on each call and pass this instance into it.
 */
package com.dralatix.core.conference.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dralatix.core.conference.update.service.DataUpdateNetworkHelper;
import com.dralatix.core.conference.update.service.DatabaseEncryptionNetworkHelper;
import com.dralatix.core.conference.update.service.QMDataUpdateStatusCheckResponse;
import com.dralatix.core.database.QMDatabaseEncryptionHelper;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMSwapDatabaseIndicator;
import com.dralatix.core.tools.file.QMFileManager;
import com.dralatix.core.tools.log.QL;
import com.dralatix.core.tools.qplog.QMRPCLogBuilder;
import com.dralatix.quickstart.configuration.BasicDAOProvider;
import com.dralatix.quickstart.configuration.QMBasicNetworkHelperProvider;
import com.dralatix.quickstart.configuration.QMContextProvider;
import com.dralatix.utility.QMSPManagerImpl;
import com.dralatix.utility.QMSharedPreferenceManager;

public class QMDataUpdater extends QMDataUpdaterBase {
	
	/**
	 * Fills in appId, locale and a message for the details of RPC error logs.
	 */
	final static String LOG_STRING_FORMAT_STATUS_CHECK = "[appId: %s, localeId: %s] - %s";
	
	/**
	 * Stays null if checkStatus throws, which sends the run down the failure branch.
	 */
	private QMDataUpdateStatusCheckResponse mCheckStatusResponse;
    
	private String mLocaleToUpdate;
	/**
	 * Set only when the server's updateType parses, or to full when a full update is forced;
	 * otherwise null is passed to notifyUpdateComplete.
	 */
	private DataUpdateCheckUpdateType mUpdateType;
	
	private DataUpdateStatusReporter mStatusReporter;
    
	private final Context context;
	private QMFileManager fileManager;
	private QMSwapDatabaseIndicator swapDatabaseIndicator;
    private QMDatabaseEncryptionHelper encryptionHelper;
    private DatabaseEncryptionNetworkHelper encryptionNetworkHelper;
    private QMDatabaseManager databaseManager;
    private QMContextProvider mContextProvider;
    private QMBasicNetworkHelperProvider mQPBasicNetworkHelperProvider;
    private BasicDAOProvider mBasicDAOProvider;
    private QMRPCLogBuilder logBuilder;

	public QMDataUpdater(final Context context,
            QMSwapDatabaseIndicator swapDatabaseIndicator,
            QMDatabaseEncryptionHelper encryptionHelper,
            QMDatabaseManager databaseManager,
            QMFileManager fileManager,
            QMContextProvider contextProvider,
            QMBasicNetworkHelperProvider basicNetworkHelperProvider,
            BasicDAOProvider basicDAOProvider,
            DataUpdateStatusReporter statusReporter,
            DatabaseEncryptionNetworkHelper encryptionNetworkHelper) {
		
		this.context = context;
		this.fileManager = fileManager;
		this.swapDatabaseIndicator = swapDatabaseIndicator;
		this.encryptionHelper = encryptionHelper;
        this.databaseManager = databaseManager;
        this.mContextProvider = contextProvider;
        this.mQPBasicNetworkHelperProvider = basicNetworkHelperProvider;
        this.mBasicDAOProvider = basicDAOProvider;
        // The log builder is fetched once and shared with every sub-updater built below.
        this.logBuilder = basicNetworkHelperProvider.getRPCLogBuilder();
        this.mStatusReporter = statusReporter;
        this.encryptionNetworkHelper = encryptionNetworkHelper;

	}

	@Override
	protected Boolean doInBackground(String... localeToUpdate) {
		// Stays false when no locale is given or the status response is empty, so those runs
		// report failure.
		Boolean  processWasSuccessful = false;
		// Only the first locale is used, and any extra arguments are ignored.
		if(null != localeToUpdate && localeToUpdate.length != 0) {
		    // Cleared first so that onPostExecute reports "no update found" only when this run
		    // sets it again.
		    setAllUpToDate(false);
			DataUpdateNetworkHelper dataUpdateNetworkHelper =
					mQPBasicNetworkHelperProvider.getDataUpdateNetworkHelper();
			String appId = mContextProvider.getQMContext().getAppId();
			mLocaleToUpdate = localeToUpdate[0];
			try {

			    // The reporter hears of the check before the network call, so it is told even when
			    // the call fails.
			    mStatusReporter.notifyCheckUpdateStatus(mLocaleToUpdate);

				mCheckStatusResponse = dataUpdateNetworkHelper.checkStatus(mLocaleToUpdate);

			} catch (Exception checkStatusException) {
				// Any exception is logged and swallowed, which leaves the response null.
				QL.with(mContextProvider.getQMContext(), this).key(QL.LOG_KEY.DatabaseUpdate).e(
				    String.format("Failed Update check for [%s,%s]", appId, mLocaleToUpdate)
				, checkStatusException);

                logBuilder.begin()
                    .systemCode(QMRPCLogBuilder.RPC_LOG_SYSTEM_KEYS.DatabaseUpdate)
                    .errorNumber("5")
                    .logMessage("Check DB Update available failed.")
                    .logDetails(String.format(LOG_STRING_FORMAT_STATUS_CHECK, mContextProvider.getQMContext().getAppId(),
                        mLocaleToUpdate,
                        "Failed to perform checkStatus in "+this.getClass().getName()+" with exception: "+ checkStatusException.getMessage()));
                logBuilder.log();
			}
			
			// A response whose three sections are all null counts the same as no response.
			if (mCheckStatusResponse == null
					|| (mCheckStatusResponse.dataData == null
						&& mCheckStatusResponse.packageData == null
						&& mCheckStatusResponse.versionData == null)) {
				// no status information, the update is treated as failed
			} else if (mCheckStatusResponse.versionData != null
                    && mCheckStatusResponse.versionData.status != null
                    && DataUpdateCheckVersionStatusType.archived.toString().equals(mCheckStatusResponse.versionData.status)) {
                // handle "archived" case

                QMSharedPreferenceManager qmSharedPreferenceManager = new QMSPManagerImpl(context);

                // set archived app update url
                if (mCheckStatusResponse.versionData.updateUrl != null && !mCheckStatusResponse.versionData.updateUrl.isEmpty()) {
                    // The URL is stored only when it is non-empty; otherwise any earlier stored
                    // value is kept.
                    qmSharedPreferenceManager.putStringSharedPreferences("archivedAppUpdateUrl", mCheckStatusResponse.versionData.updateUrl);
                }

                // set archived app version
                PackageInfo packageInfo = null;
                try {
                    // Flag 0 asks for basic package info, and its versionCode is stored as the
                    // archived version.
                    packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                int currentVersion = packageInfo.versionCode;
                qmSharedPreferenceManager.putIntSharedPreferences("archivedVersion", currentVersion);
                qmSharedPreferenceManager.putBooleanSharedPreferences("archivedApp", true);

                // onPostExecute checks this flag first, so an archived run reports archived status
                // and not completion.
                setArchived(true);
                processWasSuccessful = true;

            } else {

                // The project update runs for every non-archived response, before the data update
                // is considered.
                QMProjectUpdater projectUpdater = createProjectUpdater();
                //Pass status check data to project updater
                boolean hasNewProjectSettings = projectUpdater.updateProject(mCheckStatusResponse.packageData);
                // True means new project settings arrived, and the reporter is told at once from
                // the background thread.
                if(hasNewProjectSettings){
                    onProjectXMLUpdate();
                }

                // Cancel is checked only here during the run, but onPostExecute checks it again
                // before success, so a later cancel is still reported.
                if (isCancelRequested()) {
                    processWasSuccessful = false;
                } else {
                    processWasSuccessful = true;

                    // A data update runs only when dataData is present and its updateStatus is
                    // true. Otherwise the run is marked up to date only when packageData is
                    // present with updateStatus false. If packageData is null, the run returns
                    // true and reports completion with a null update type.
                    boolean canPerformDataUpdate = false;
                    if (mCheckStatusResponse.dataData != null) {
                        if (mCheckStatusResponse.dataData.updateStatus){
                            canPerformDataUpdate = true;
                        }
                    }

                    if (canPerformDataUpdate) {
                        try {
                            // valueOf throws for a null or unknown name, and the catch turns both
                            // cases into a null type.
                            mUpdateType = DataUpdateCheckUpdateType.valueOf(mCheckStatusResponse.dataData.updateType);
                        } catch (Exception e) {
                            // an unknown update type leaves mUpdateType unset
                        }

                        // An unparsable type fails the run and sends RPC error "1" with the raw
                        // value.
                        if (mUpdateType == null) {
                            processWasSuccessful = false;

                            logBuilder.begin()
                                .systemCode(QMRPCLogBuilder.RPC_LOG_SYSTEM_KEYS.Unknown)
                                .errorNumber("1")
                                .logMessage("getStatus updateType could not be parsed")
                                .logDetails(String.format(LOG_STRING_FORMAT_STATUS_CHECK, mContextProvider.getQMContext().getAppId(),
                                    mLocaleToUpdate,
                                    "getStatus-updateType = " + mCheckStatusResponse.dataData.updateType));
                            logBuilder.log();
                        } else if (shouldForceFullDBUpdate() || mUpdateType.equals(DataUpdateCheckUpdateType.full)) {
                            // A forced full update reports itself as full, so its database is swapped in.
                            mUpdateType = DataUpdateCheckUpdateType.full;
                            // lastModTime must be a decimal long string, for example
                            // "1700000000000", and is passed to the full updater as the database's
                            // timestamp.
                            long dbVintageTimestamp = Long.parseLong(mCheckStatusResponse.dataData.lastModTime);
                            QMFullDBUpdater dbUpdater = createDBUpdater();
                            processWasSuccessful = dbUpdater.update(mCheckStatusResponse.dataData.fullDBUrl, dbVintageTimestamp, mLocaleToUpdate);

                        } else if (mUpdateType.equals(DataUpdateCheckUpdateType.delta)) {
                            QMDeltaDBUpdater jsonDataUpdater = createJSONUpdater();
                            // The delta updater reads the locale only and fetches its own data
                            // through the network helper.
                            processWasSuccessful = jsonDataUpdater.update(mLocaleToUpdate);
                        }
                    } else if (null != mCheckStatusResponse.packageData && !mCheckStatusResponse.packageData.updateStatus){
                        //If no data specific update and no project updated found we set them all to be done.
                        setAllUpToDate(true);
                    }
                }
			}
		}

        // Runs on the background thread, and the result is handed to onPostExecute.
        return processWasSuccessful;
	}

	@Override
	protected void onPostExecute(Boolean processWasSuccessful) {
		// Checks run in order: archived, cancelled, up to date, success, failure. So a run that
		// succeeded but was cancelled reports cancelled.
		if (isArchived()) {
			mStatusReporter.notifyArchivedStatus(mLocaleToUpdate);
        } else if (isCancelRequested()) {
            mStatusReporter.notifyUpdateCancelled(mLocaleToUpdate);
        } else if (isAllUpToDate()) {
			mStatusReporter.notifyUpdateNotFound(mLocaleToUpdate);
        } else if (processWasSuccessful != null && processWasSuccessful) {
			mStatusReporter.notifyUpdateComplete(mLocaleToUpdate, mUpdateType);
		} else {
			mStatusReporter.notifyUpdateFailed(mLocaleToUpdate);
		}

		// Sent after every outcome, including failure.
		mStatusReporter.notifyContainerRefreshComplete();
	}
	
	/**
	 * notifies the Reporter that the project XML has been updated.
	 */
	protected void onProjectXMLUpdate(){
	    mStatusReporter.notifyQuickEventProjectModified();
	}

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);

        // Only the first value is forwarded; publishProgress always sends exactly one.
        int currentProgress = values[0];
        mStatusReporter.notifyUpdateProgress(mLocaleToUpdate, currentProgress);
    }

    @Override
	public void updateProgress(final int amount) {
	    // Called by sub-updaters during the background work; publishProgress routes the value to
	    // onProgressUpdate on the UI thread.
	    publishProgress(Integer.valueOf(amount));
		
	}

	/**
	 * Builds a new delta updater on each call and passes this instance twice, once for each role
	 * the constructor takes.
	 */
	protected QMDeltaDBUpdater createJSONUpdater() {
        QMDeltaDBUpdater dataUpdater = new QMDeltaDBUpdaterImpl(context, databaseManager, mContextProvider,
            mQPBasicNetworkHelperProvider.getDataUpdateNetworkHelper(),
            mBasicDAOProvider.getLastServerUpdateDAO(),
            logBuilder,
            this,
            this);
		return dataUpdater;
	}

	protected QMFullDBUpdater createDBUpdater() {
		// The full updater gets the swap indicator, encryption helpers and file downloader, and
		// this instance twice.
		QMFullDBUpdater dbUpdater = new QMFullDBUpdater(context, swapDatabaseIndicator,
            databaseManager, encryptionHelper, mContextProvider,
            mQPBasicNetworkHelperProvider.getFileDownloader(),
            mBasicDAOProvider.getLastServerUpdateDAO(),
            logBuilder, this, this, encryptionNetworkHelper);
		return dbUpdater;

	}
	
	protected QMProjectUpdater createProjectUpdater(){
	    // Unlike the database updaters, it gets the file manager and this instance once.
	    QMProjectUpdater projectUpdater = new QMProjectUpdaterImpl(fileManager,
	        mContextProvider,
	        mQPBasicNetworkHelperProvider.getFileDownloader(),
	        mBasicDAOProvider.getLastServerUpdateDAO(),
	        logBuilder,
	        this);
	    return projectUpdater;
	}

}
