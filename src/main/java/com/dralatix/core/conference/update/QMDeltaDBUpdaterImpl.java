/*
 * Applies a server-sent delta of table rows to the local conference database for one locale.
 * update fetches the payload through the network helper, reads its vintage timestamp and delta
 * object, and hands the delta to parseAndInsertDeltaJSON. That method writes every record inside
 * one database transaction, reporting progress and polling the cancel indicator between records.
 * The transaction is committed, the vintage stored through the DAO and table-change events posted
 * only when no error flag was raised. Errors go both to the device log and to an RPC log builder
 * whose entry update sends at the very end, and follow-up bus events are gathered per table in a
 * map held on the instance.
 */
package com.dralatix.core.conference.update;

import android.content.Context;
import android.text.TextUtils;

import com.dralatix.conference.beacons.event.QMBeaconUpdateRegionsEvent;
import com.dralatix.conference.logon.event.QMPostLoginMyScheduleRefreshEvent;
import com.dralatix.core.conference.update.service.DataUpdateNetworkHelper;
import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.data.dao.LastServerUpdateDAO;
import com.dralatix.core.data.events.UnknownTableColumnEvent;
import com.dralatix.core.database.QMDatabase;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMObjectJSONPimper;
import com.dralatix.core.database.UnknownTableColumnException;
import com.dralatix.core.networking.NetworkManagerException;
import com.dralatix.core.database.events.OnDBTableDataChangedEvent;
import com.dralatix.core.tools.bus.QMEventBus;
import com.dralatix.core.tools.log.QL;
import com.dralatix.core.tools.log.QL.LOG_KEY;
import com.dralatix.core.tools.qplog.QMRPCLogBuilder;
import com.dralatix.core.tools.qplog.QMRPCLogBuilder.RPC_LOG_SYSTEM_KEYS;
import com.dralatix.qmactivity.MultiEventManagerAccessor;
import com.dralatix.qmactivity.events.QMInvalidStateEvent;
import com.dralatix.quickstart.configuration.QMContextProvider;
import com.dralatix.quickstart.configuration.QMMultiEventManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.sqlcipher.database.SQLiteException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QMDeltaDBUpdaterImpl implements QMDeltaDBUpdater {
	
    /**
     * Keys of the top-level response read by update: the vintage is read as a long, and the delta
     * is an object whose keys are table names and whose values are arrays of records.
     */
    static final String JSON_RESULT_KEY_VINTAGE = "vintage";
    static final String JSON_RESULT_KEY_DELTA = "delta";
    
    // ========== Logging ==========
    private static final String LOG_KEY_JSON_UPDATE = "JSON Update";
    /**
     * Detail text for the server log entry, filled with app id, locale and message; for example
     * app id a1, locale en and message boom give "[appId: a1, localeId: en] - boom".
     */
    private static final String LOG_STRING_FORMAT_JSON_DB_UPDATE = "[appId: %s, localeId: %s] - %s";
    /**
     * Maps a table name to the event posted after the transaction. Nothing in this class clears
     * it, so entries survive between update calls on the same instance, and containsKey keeps a
     * table's first registration.
     */
    private Map<String, Object> updatePostEvents = new HashMap<String, Object>();
    
    protected QMDatabaseManager mDatabaseManager;
    private QMContextProvider mContextProvider;
    private String mAppId;
    private final Context context;
    
    private DataUpdateNetworkHelper mDataUpdateNetworkHelper;
    private LastServerUpdateDAO mLastServerUpdateDAO;
    
    private SimpleProgressReporter mProgressReporter;
    /**
     * Polled before parsing starts, after each inserted record, and again when the completion
     * status is logged.
     */
    private DataUpdateCancelIndicator mCancelIndicator;
    /**
     * Error loggers begin an entry on it; update sends it with log() once per call.
     */
    private QMRPCLogBuilder logBuilder;

    public QMDeltaDBUpdaterImpl(Context context,
                                QMDatabaseManager dbManager,
                                QMContextProvider contextProvider,
                                DataUpdateNetworkHelper dataUpdateNetworkHelper,
                                LastServerUpdateDAO lastServerUpdateDAO,
                                QMRPCLogBuilder logBuilder,
                                SimpleProgressReporter progressReporter,
                                DataUpdateCancelIndicator cancelIndicator) {
        this.context = context;
        mDatabaseManager = dbManager;
        mContextProvider = contextProvider;
        mDataUpdateNetworkHelper = dataUpdateNetworkHelper;
        mLastServerUpdateDAO = lastServerUpdateDAO;
        this.logBuilder = logBuilder;


        // The app id is read once here and used only in log text; getDBContext reads it again from
        // the provider on each call.
        mAppId = mContextProvider.getQMContext().getAppId();
        mProgressReporter = progressReporter;
        mCancelIndicator = cancelIndicator;
    }

    /// QMDeltaDBUpdater
    
    @Override
    public boolean update(String locale){
        boolean isSuccess = true;
        try{
            String resultString = mDataUpdateNetworkHelper.getDeltaDB(locale);
            JSONObject resultObject = createJSONObject(resultString);
            // getLong and getJSONObject throw JSONException when a key is missing or of the wrong
            // type, which the catch below logs as an unparseable delta and which leaves the
            // vintage unsaved.
            long vintageTimeStamp = resultObject.getLong(JSON_RESULT_KEY_VINTAGE);
            JSONObject deltaJSONObject = resultObject.getJSONObject(JSON_RESULT_KEY_DELTA);
            isSuccess = parseAndInsertDeltaJSON(locale, deltaJSONObject); //will log if JSON parse error //will log if JSON insert error resulted

            // JSON was parsed correctly, save the vintage
            if (isSuccess) {
                // Stored under the dbUpdate type name and this locale, with an empty string as
                // first argument, only after a delta was applied without an error flag.
                mLastServerUpdateDAO.setLastServerUpdate("", LastServerUpdateDAO.LASTSERVERUPDATE_TYPE.dbUpdate.name(), locale, vintageTimeStamp);
                QL.with(mContextProvider.getQMContext(), this).key(LOG_KEY.DatabaseUpdate).key(LOG_KEY_JSON_UPDATE).i("Update successful, saving vintage = "+vintageTimeStamp);
            }
            else {
                QL.with(mContextProvider.getQMContext(), this).key(LOG_KEY.DatabaseUpdate).key(LOG_KEY_JSON_UPDATE).i("Update failed for vintage = "+vintageTimeStamp);
            }
        } catch(NetworkManagerException ex) {
            logJSONUpdateError(locale, ex, "Network Error encountered while trying to perform a JSON update", "JSON is null or blank");
            isSuccess = false;
        } catch (JSONException ex) {
            logJSONUpdateError(locale, ex, "JSON Error encountered while trying to perform a JSON update", "JSON delta returned is not parseable");
            isSuccess = false;
        } catch (Exception ex) {
            String errorMsg = "Unexpected Error encountered while trying to perform a JSON update, "+ex.getMessage();
            logJSONUpdateError(locale, ex, "Unexpected Error encountered while trying to perform a JSON update", errorMsg);
            isSuccess = false;
        }
        // Runs on success and failure alike and sends whatever entry the error loggers began.
        logBuilder.log();
        return isSuccess;
    }

    protected boolean parseAndInsertDeltaJSON(String locale, JSONObject deltaJSONObject)
            throws JSONException {
        long startingTimestamp = System.currentTimeMillis();
        boolean shouldAbortParseInsert = false;
        boolean errorDuringUpdate = false;
        // The byte length of the serialized delta, used only in log lines; it differs from the
        // character length logged at the start when characters encode to more than one byte.
        int totalNumberBytesToProcess = deltaJSONObject.toString().getBytes().length;
        
        
        
        //request was already cancelled
        if(mCancelIndicator.isCancelRequested()){
            QL.with(mContextProvider.getQMContext(), this).key(LOG_KEY.DatabaseUpdate).key(LOG_KEY_JSON_UPDATE).i("JSON Update cancel requested before parsing began.");
            // An early cancel reports failure, so the caller keeps the old vintage and the delta
            // is requested again.
            return false;
        }else{
            logStartOfDeltaUpdate(deltaJSONObject, totalNumberBytesToProcess);
            QMDBContext dbContext = getDBContext(locale);
            QMDatabase qmDatabase = mDatabaseManager.getQMDatabase(dbContext, "ConferenceDB");
            long totalNumberOfRecordsProcessed = 0;
            // Counted up front over all array-valued keys so progress can be reported as a share
            // of the whole delta.
            long totalNumberOfRecords = getTotalNumberOfRecordsToBeInserted(deltaJSONObject);
            String tableKey = "";
            try {

                // Every insert below shares this transaction; nothing is committed until
                // setTransactionSuccessful and the endTransaction call in finally.
                qmDatabase.beginTransaction();
                QL.with(mContextProvider.getQMContext(), this).key(LOG_KEY.DatabaseUpdate).key(LOG_KEY_JSON_UPDATE).i("DB transaction started");
                Iterator<String> deltaKeysIter = deltaJSONObject.keys();
                // The abort flag is checked only between tables; inside a table the breaks below
                // just leave the record loop.
                while (!shouldAbortParseInsert && deltaKeysIter.hasNext()) {
                    tableKey = deltaKeysIter.next();



                    // The share of records inserted before this table. A delta with no records
                    // makes the denominator 0, and the float division then yields NaN before the
                    // int cast.
                    int progressPercentage = (int) (((float) totalNumberOfRecordsProcessed / (float) totalNumberOfRecords) * 100);
                    // For example, tables of 10, 30 and 60 records, all inserted, report 0, 10 and
                    // 40 before each table; 100 is never reported here. Casting NaN to int yields
                    // 0.
                    mProgressReporter.updateProgress(progressPercentage);
                    try {
                        // A key whose value is not an array yields null and its table is skipped,
                        // though it is still registered for post events below.
                        JSONArray keyRecords = deltaJSONObject.optJSONArray(tableKey);
                        if (keyRecords != null) {
                            int size = keyRecords.length();
                            JSONObject obj = null;
                            for (int i = 0; i < size; i++) {
                                obj = keyRecords.getJSONObject(i);
                                try {
                                    // Only records that saved without an exception are counted
                                    // toward progress and the final record total.
                                    insertObject(dbContext, tableKey, obj);
                                    totalNumberOfRecordsProcessed++;
                                } catch (NullPointerException ex) {
                                    // Logged with error number 2; the break skips the rest of this
                                    // table's records without setting the error flag, so the
                                    // transaction can still commit.
                                    logJSONParseError(locale, ex, "Received JSON object with no corresponding object defined key: " + tableKey, "2", "Received JSON object with no corresponding object defined key " + tableKey, "JSON String " + obj.toString());
                                    break;
                                } catch (UnknownTableColumnException ex) {
                                    String errorMessage = String.format(
                                            "Invalid reference to column [%s] in table [%s] during JSON update.",
                                            ex.getUnknownColumnName(),
                                            ex.getTableName());
                                    logJSONParseError(locale, ex, errorMessage, "3", errorMessage, "JSON String " + obj.toString());
                                    // Besides logging with error number 3, an invalid-state event
                                    // naming the column and table is posted on the bus; the break
                                    // skips the rest of this table without setting the error flag.
                                    QMInvalidStateEvent invalidStateEvent = new UnknownTableColumnEvent(mContextProvider.getQMContext(), errorMessage);
                                    QMEventBus.getInstance().post(invalidStateEvent);
                                    break;
                                } catch (SQLiteException ex) {
                                    // A database failure flags the error and stops all remaining
                                    // tables, so nothing from this delta is committed.
                                    errorDuringUpdate = true;
                                    //this should abort the update
                                    shouldAbortParseInsert = true;
                                    logJSONParseError(locale, ex, "Could not initialize or commit JSON Update for table " + tableKey, "1", "JSON DB Update failed with key " + tableKey, String.format("[key: %s] %s - JSON String %s", tableKey, ex.getMessage(), obj.toString()));
                                    break;
                                } catch (Exception ex) {
                                    // Any other failure flags the error but goes on with the next
                                    // record, so the remaining records are still tried although
                                    // the transaction will not commit.
                                    errorDuringUpdate = true;
                                    logJSONParseError(locale, ex, "Could not initialize or commit JSON Update for table " + tableKey, "1", "JSON DB Update failed with key " + tableKey, String.format("[key: %s] %s - JSON String %s", tableKey, ex.getMessage(), obj.toString()));
                                }
                                // Reached only when the record above did not end in a break.
                                if (mCancelIndicator.isCancelRequested()) {
                                    QL.with(mContextProvider.getQMContext(), this).
                                            key(LOG_KEY.DatabaseUpdate).key(LOG_KEY_JSON_UPDATE).
                                            i("JSON Update canceled during insertion.");
                                    
                                    // A cancel during insertion counts as an error so the partial
                                    // transaction is rolled back; a cancel before parsing also
                                    // returns failure.
                                    errorDuringUpdate = true;
                                    shouldAbortParseInsert = true;
                                    break;
                                }
                                
                                qmDatabase.yieldIfContendedSafely(5000);//5sec
                            }
                        }
                    } catch (Exception ex) {
                        // Catches failures reading the table's records, such as an array element
                        // that is not an object; the error is flagged and the loop moves to the
                        // next table.
                        logJSONParseError(locale, ex, ex.getMessage(), "1", "JSON DB Update failed with key " + tableKey, String.format(LOG_STRING_FORMAT_JSON_DB_UPDATE, mAppId, locale, ex.getMessage()));
                        errorDuringUpdate = true;
                    }
                    // Runs for every table reached, including one whose records failed or were cut
                    // short by a cancel.
                    registerUpdatePostEventForTable(tableKey);
                }

                // With the error flag set the transaction is left unmarked, so endTransaction in
                // finally discards it.
                if (qmDatabase.inTransaction() && !errorDuringUpdate) {
                    qmDatabase.setTransactionSuccessful();
                    QL.with(mContextProvider.getQMContext(), this).key(LOG_KEY.DatabaseUpdate).key(LOG_KEY_JSON_UPDATE).i("JSON Update final transaction was successful");
                } else {
                    QL.with(mContextProvider.getQMContext(), this).key(LOG_KEY.DatabaseUpdate).key(LOG_KEY_JSON_UPDATE).i("JSON Update final transaction failed");
                }
                // Posts the collected events whether or not the transaction was marked successful,
                // but is skipped when an exception reaches the outer catch.
                sendUpdatePostEvents();
            } catch (Exception e) {
                logJSONParseError(locale, e, e.getMessage(), "1", "JSON DB Update failed.", String.format(LOG_STRING_FORMAT_JSON_DB_UPDATE, mAppId, locale, e.getMessage()));
                errorDuringUpdate = true;
            } finally {
                try {
                    // Ends the transaction only if it is still open; an InterruptedException from
                    // ending it is logged but does not set the error flag.
                    if (qmDatabase.inTransaction()) {
                        QL.with(mContextProvider.getQMContext(), this).key(LOG_KEY.DatabaseUpdate).key(LOG_KEY_JSON_UPDATE).i("JSON Update transaction ended.");
                        qmDatabase.endTransaction();
                    }
                } catch (InterruptedException e) {
                    QL.with(mContextProvider.getQMContext(), LOG_KEY.DatabaseUpdate).key(LOG_KEY_JSON_UPDATE).e("DB Sempahore could not end for JSON Update");
                }
            }

            // Logged before any change events; the record count covers successful inserts only.
            reportJSONUpdateCompletionStatus(startingTimestamp, errorDuringUpdate, totalNumberBytesToProcess, totalNumberOfRecordsProcessed);
            // Lists showing these tables load again, now that the rows are committed.
            if (!errorDuringUpdate) {
                // Walks every key of the delta, including keys whose value was not an array.
                Iterator<String> changedTables = deltaJSONObject.keys();
                while (changedTables.hasNext()) {
                    QMEventBus.getInstance().post(new OnDBTableDataChangedEvent(dbContext, changedTables.next()));
                }
            }
        }
        
        // True only when no error flag was raised; an early cancel has already returned false
        // above.
        return !errorDuringUpdate;
    }

    /**
     * Only the first registration of a table name has an effect. Events gets a schedule refresh
     * event when the current user is logged in; Beacons, BeaconEntityLinks, Documents and Events
     * get a beacon regions event. Both puts use the table name as key, so a later put replaces an
     * earlier one.
     */
    private void registerUpdatePostEventForTable(String tableKey) {
        if(!updatePostEvents.containsKey(tableKey)){
            if(TextUtils.equals(tableKey, "Events")){
                // A new accessor is built from the stored context on every registration that
                // reaches this branch.
                QMMultiEventManager multiEventManager = new MultiEventManagerAccessor(context).getMultiEventManager();
                if(multiEventManager.getCurrentQuickEvent().getQMUserManager().getUserLoggedIn()){
                    QMPostLoginMyScheduleRefreshEvent loginEvent = new QMPostLoginMyScheduleRefreshEvent();
                    updatePostEvents.put(tableKey, loginEvent);
                }
            }
            if(TextUtils.equals(tableKey, "Beacons") ||
                TextUtils.equals(tableKey, "BeaconEntityLinks") ||
                TextUtils.equals(tableKey, "Documents") ||
                TextUtils.equals(tableKey, "Events")
                    ){
                QMBeaconUpdateRegionsEvent regionsEvent = new QMBeaconUpdateRegionsEvent();
                updatePostEvents.put(tableKey, regionsEvent);
            }
        }
    }

    /**
     * The values come from a HashMap, so the order in which events are posted is not defined.
     */
    private void sendUpdatePostEvents() {
        Collection<Object> events = updatePostEvents.values();
        Iterator<Object> iterator = events.iterator();
        while(iterator.hasNext()){
            QMEventBus.getInstance().post(iterator.next());
        }
    }

    /**
     * A helper is built for the table from the record, saved and then invalidated; an
     * UnknownTableColumnException from building it propagates to the per-record catch in
     * parseAndInsertDeltaJSON.
     */
    protected void insertObject(QMDBContext dbContext, String tableKey, JSONObject obj) throws Exception {
        QMObjectJSONPimper qpObject = getQPObjectJSONHelper(dbContext, tableKey, obj);
        qpObject.save();
        qpObject.invalidate();
    }

    /**
     * A new context is built on every call from the provider's current app id and the given
     * locale.
     */
    protected QMDBContext getDBContext(String locale) {
        return new QMDBContext(mContextProvider.getQMContext().getAppId(), locale);
    }

    ///////////////////
    // Logging
    ///////////////////

    protected void logStartOfDeltaUpdate(JSONObject deltaJSONObject, int totalNumberBytesToProcess) {
        QL.with(mContextProvider.getQMContext(), this).key(LOG_KEY.DatabaseUpdate).key(LOG_KEY_JSON_UPDATE).i(String.format("JSON data insertion starting [size=%d bytes, # of bytes=%d]",
                deltaJSONObject.toString().length(), totalNumberBytesToProcess));
    }

    /**
     * Sums the lengths of all array-valued keys and counts other keys as zero; for example
     * {"A":[{},{}],"B":5} gives 2.
     */
    protected long getTotalNumberOfRecordsToBeInserted(JSONObject deltaJSONObject){
        long totalNumberOfRecords = 0;
        Iterator<String> deltaKeysIter = deltaJSONObject.keys();
        while (deltaKeysIter.hasNext()) {
            String tableKey = deltaKeysIter.next();
            JSONArray keyRecords = deltaJSONObject.optJSONArray(tableKey);
            if (keyRecords != null) {
                totalNumberOfRecords += keyRecords.length();
            }
        }
        return totalNumberOfRecords;
    }

    /**
     * A pending cancel is checked first, so a cancelled run is logged as cancelled even though the
     * error flag is also set.
     */
    protected void reportJSONUpdateCompletionStatus(long startingTimestamp, boolean errorDuringUpdate, int totalNumberBytesToProcess, long totalNumberOfRecordsProcessed) {
        long elapsedTimeForUpdate = System.currentTimeMillis() - startingTimestamp;
        String completionStatus;
        
        if(mCancelIndicator.isCancelRequested()){
            completionStatus = "cancelled";
        }else if(errorDuringUpdate){
            completionStatus = "failed";
        }else{
            completionStatus = "finished";
        }
        QL.with(mContextProvider.getQMContext(), this).key(LOG_KEY.DatabaseUpdate)
                .key(LOG_KEY_JSON_UPDATE).i(String.format("Update %s for JSON [size=%d bytes, elapsedTime=%dms, # of records=%d]",
                completionStatus, totalNumberBytesToProcess, elapsedTimeForUpdate, totalNumberOfRecordsProcessed));
        
    }

    /**
     * Writes to two sinks: the device log with the exception, and a server entry with the given
     * error number that update sends later through log().
     */
    protected void logJSONParseError(String locale, Exception ex, String deviceLog, String errorNum, String serverLog, String serverDetailLog) {
        QL.with(mContextProvider.getQMContext(), this).key(LOG_KEY.DatabaseUpdate).key(LOG_KEY_JSON_UPDATE).e(deviceLog, ex);
        logBuilder.begin().systemCode(RPC_LOG_SYSTEM_KEYS.JSONUpdate)
                .errorNumber(errorNum)
                .logMessage(serverLog)
                .logDetails(String.format(LOG_STRING_FORMAT_JSON_DB_UPDATE, mAppId, locale, serverDetailLog));
    }

    /**
     * Always uses error number 1 and a fixed server message; unlike the parse logger, the device
     * log line carries only the DatabaseUpdate key.
     */
    protected void logJSONUpdateError(String locale, Exception ex, String deviceMsg, String backendDetailMsg) {
        QL.with(mContextProvider.getQMContext(), this).key(LOG_KEY.DatabaseUpdate).e(deviceMsg, ex);
        logBuilder.begin().systemCode(RPC_LOG_SYSTEM_KEYS.JSONUpdate)
                .errorNumber("1")
                .logMessage("JSON DB Update failed.")
                .logDetails(String.format(LOG_STRING_FORMAT_JSON_DB_UPDATE, mAppId, locale, backendDetailMsg));
    }

    /**
     * The JSONObject constructor throws JSONException for text that is not a valid JSON object.
     */
    protected JSONObject createJSONObject(String resultString) throws JSONException {
        return new JSONObject(resultString);
    }

    /**
     * Uses the same ConferenceDB database name that parseAndInsertDeltaJSON opens its transaction
     * on.
     */
    protected QMObjectJSONPimper getQPObjectJSONHelper(QMDBContext dbContext, String tableKey, JSONObject obj) throws UnknownTableColumnException {
        return new QMObjectJSONPimper(dbContext, mDatabaseManager, obj, tableKey, "ConferenceDB");
    }
}
