/*
 * Part of the replacement for the event's RPC server, which can't be had here: the events' content
 * (table rows, each stamped with the time it last changed, and files) and what the app posts to it.
 */
package eventserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EventData {

    /** One event's content. */
    static class Event {
        final String name;
        /** Table name -> key column -> row. */
        final Map<String, Map<String, Row>> tables = new LinkedHashMap<>();
        final Map<String, String> keyColumns = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        /** When the event's project package last changed, 0 while it has none. */
        long packageChanged;
        final List<JSONObject> analyticsSessions = new ArrayList<>();
        final List<Object> submittedEvents = new ArrayList<>();
        final List<JSONArray> logs = new ArrayList<>();

        Event(String name) {
            this.name = name;
        }
    }

    /** A row's values and the server time of its last change. */
    static class Row {
        final JSONObject values;
        final long changed;

        Row(JSONObject values, long changed) {
            this.values = values;
            this.changed = changed;
        }
    }

    /** The file name of an event's project package. */
    static final String PACKAGE_FILE = "project.tar";

    private final Map<String, Event> mEvents = new LinkedHashMap<>();
    private long mLastTime;

    synchronized void addEvent(String appId, String name) {
        mEvents.put(appId, new Event(name));
    }

    /**
     * Declares a table of an event and the column that identifies its rows.
     */
    synchronized void addTable(String appId, String table, String keyColumn) {
        Event event = mEvents.get(appId);
        event.keyColumns.put(table, keyColumn);
        event.tables.put(table, new LinkedHashMap<String, Row>());
    }

    /**
     * Puts a row changed at the given time, replacing the row with the same key.
     */
    synchronized void put(String appId, String table, JSONObject values, long changed) {
        Event event = mEvents.get(appId);
        String key = values.optString(event.keyColumns.get(table));
        event.tables.get(table).put(key, new Row(values, changed));
    }

    /**
     * Puts a row changed now, so that the next delta of the event holds it.
     */
    public synchronized void put(String appId, String table, JSONObject values) {
        put(appId, table, values, now());
    }

    /**
     * Takes the row with the key off the table.
     */
    synchronized void remove(String appId, String table, String key) {
        mEvents.get(appId).tables.get(table).remove(key);
    }

    synchronized void putFile(String appId, String name, byte[] content) {
        mEvents.get(appId).files.put(name, content);
    }

    /**
     * Sets the event's project package (a tar of its artifacts), changed now, which the next status
     * check of the event offers.
     */
    public synchronized void putPackage(String appId, byte[] tar) {
        mEvents.get(appId).files.put(PACKAGE_FILE, tar);
        mEvents.get(appId).packageChanged = now();
    }

    synchronized long packageChanged(String appId) throws RpcException {
        return event(appId).packageChanged;
    }

    /**
     * The row of table whose key column holds key, or null.
     */
    public synchronized JSONObject row(String appId, String table, String key) {
        Row row = mEvents.get(appId).tables.get(table).get(key);
        return row == null ? null : row.values;
    }

    /**
     * The first row of table whose column holds value (ignoring case), or null.
     */
    /**
     * The values of every row of the table.
     */
    synchronized List<JSONObject> rows(String appId, String table) {
        List<JSONObject> rows = new ArrayList<>();
        for (Row row : mEvents.get(appId).tables.get(table).values()) {
            rows.add(row.values);
        }
        return rows;
    }

    synchronized JSONObject findRow(String appId, String table, String column, String value) {
        for (Row row : mEvents.get(appId).tables.get(table).values()) {
            if (value.equalsIgnoreCase(row.values.optString(column))) {
                return row.values;
            }
        }
        return null;
    }

    synchronized byte[] file(String appId, String name) {
        Event event = mEvents.get(appId);
        return event == null ? null : event.files.get(name);
    }

    synchronized String name(String appId) throws RpcException {
        return event(appId).name;
    }

    /**
     * The server time of the event's latest row change, 0 for none.
     */
    synchronized long lastChange(String appId) throws RpcException {
        long last = 0;
        for (Map<String, Row> rows : event(appId).tables.values()) {
            for (Row row : rows.values()) {
                last = Math.max(last, row.changed);
            }
        }
        return last;
    }

    /**
     * {"vintage": now, "delta": {table: [row, ...]}} holding the rows changed after since; a table
     * with no such row is left out.
     */
    synchronized JSONObject delta(String appId, long since) throws RpcException, JSONException {
        JSONObject delta = new JSONObject();
        for (Map.Entry<String, Map<String, Row>> table : event(appId).tables.entrySet()) {
            JSONArray rows = new JSONArray();
            for (Row row : table.getValue().values()) {
                if (row.changed > since) {
                    rows.put(row.values);
                }
            }
            if (rows.length() > 0) {
                delta.put(table.getKey(), rows);
            }
        }
        JSONObject result = new JSONObject();
        result.put("vintage", now());
        result.put("delta", delta);
        return result;
    }

    synchronized void addAnalyticsSession(String appId, JSONObject session) throws RpcException {
        event(appId).analyticsSessions.add(session);
    }

    synchronized void addSubmittedEvents(String appId, JSONArray events) throws RpcException {
        Event event = event(appId);
        for (int i = 0; i < events.length(); i++) {
            event.submittedEvents.add(events.opt(i));
        }
    }

    synchronized void addLog(String appId, JSONArray report) throws RpcException {
        event(appId).logs.add(report);
    }

    /**
     * The error reports posted through submitLog for the event, oldest first, each as its params.
     */
    public synchronized List<JSONArray> logs(String appId) throws RpcException {
        return new ArrayList<>(event(appId).logs);
    }

    /**
     * The analytics sessions posted for the event, oldest first.
     */
    public synchronized List<JSONObject> analyticsSessions(String appId) throws RpcException {
        return new ArrayList<>(event(appId).analyticsSessions);
    }

    /**
     * The records posted through submitEvent for the event, oldest first.
     */
    public synchronized List<Object> submittedEvents(String appId) throws RpcException {
        return new ArrayList<>(event(appId).submittedEvents);
    }

    /**
     * The event appId, or NOT_FOUND.
     */
    synchronized Event event(String appId) throws RpcException {
        Event event = mEvents.get(appId);
        if (event == null) {
            throw new RpcException(RpcException.NOT_FOUND, "Unknown event " + appId);
        }
        return event;
    }

    /**
     * The server's clock: each reading is later than the one before, so a row changed after a
     * delta's vintage is always newer than it.
     */
    synchronized long now() {
        mLastTime = Math.max(System.currentTimeMillis(), mLastTime + 1);
        return mLastTime;
    }
}
