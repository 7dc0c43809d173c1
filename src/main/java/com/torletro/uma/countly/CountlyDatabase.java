package com.torletro.uma.countly;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.torletro.uma.UMA;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps events and queued request urls as text rows in two SQLite tables, each keyed by an
 * autoincrement id that gives insertion order. Public methods catch failures, log them and return
 * an empty, null, zero or false result instead of throwing.
 */
public class CountlyDatabase {
    private final DatabaseHelper dbHelper;
    private final Context context;

    /**
     * Keys.
     */
    private static final String TABLE_EVENT = "EVENT_TABLE";
    private static final String TABLE_CONNECTION = "CONNECTION_TABLE";
    private static final String KEY_RECORD_ID = "_ID";
    private static final String KEY_RECORD_VALUE = "_VALUE";

    /**
     * Number of items before we start sweeping the box.
     */
    private final static int SWEEP_THRESHOLD = 1000;

    /**
     * Sweeping happens only here, so rows added after construction are not trimmed until another
     * instance is built.
     */
    public CountlyDatabase(Context context) {
        this.context = context;
        dbHelper = new DatabaseHelper(this.context);

        // remove stale older records
        sweep();
    }

    /**
     * This method gives the id of the last element in the given table.
     * @param tableName name of the table
     * @return id of last element in table, or -1 on failure
     */
    private long getLastId(String tableName) {
        Cursor cursor = null;
        try {

            String[] columns = new String[] {
                    KEY_RECORD_ID
            };

            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Ordering by id descending with limit "1" reads only the newest row; an empty table
            // gives no row and -1.
            cursor = db.query(false, tableName, columns, null, null, null, null, KEY_RECORD_ID + " DESC", "1");

            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(KEY_RECORD_ID);
                if (columnIndex < 0) {
                    UMA.Logger.debug("CountlyDatabase", "[getLastId] cursor.getColumnIndex() returned negative number");
                    return -1;
                }
                return cursor.getInt(columnIndex);
            } else {
                UMA.Logger.debug("CountlyDatabase", "[getLastId] Failed to query: cursor is null");
                return -1;
            }
        } catch (Exception e) {
            UMA.Logger.debug("[getLastId] Exception: ", e.getMessage());
            return -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Convenience method for adding a record to database.
     * @param db instance of sqlite database
     * @param table name of the table
     * @param value value of the record
     */
    private void insertRecord(SQLiteDatabase db, String table, String value) {
        // Null or empty values are dropped without logging, and every insert goes through here, so
        // no stored row has an empty value.
        if (TextUtils.isEmpty(value)) {
            return;
        }

        try {
            UMA.Logger.debug("CountlyDatabase", "[addRecord] " + table + ": " + value);

            ContentValues content = new ContentValues();
            content.put(KEY_RECORD_VALUE, value);
            // insert reports failure by returning -1 rather than throwing, and that case is only
            // logged.
            long id = db.insert(table, null, content);

            if (id < 0) {
                UMA.Logger.error("CountlyDatabase", "[addRecord] " + table + " db.insert fail, id: " + id);
            }
        } catch (Exception e) {
            UMA.Logger.error("CountlyDatabase", "[addRecord] " + table + " addRecord db.insert exception: " + e.getMessage());
        }
    }

    /**
     * Returns a value that is number of rows in the Countly Table.
     */
    private long getRowCount(String tableName) {
        long count = 0;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Callers cannot tell a failed count from an empty table.
            count = DatabaseUtils.queryNumEntries(db, tableName);
        } catch(Exception e) {
            // count stays 0 on failure
        }

        return count;
    }

    /**
     * Removes all data from database.
     */
    public void removeAll(String tableName) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // A null where clause deletes every row; because of AUTOINCREMENT, ids still keep
            // rising afterwards.
            db.delete(tableName, null, null);
        } catch (Exception e) {
            UMA.Logger.error("CountlyDatabase", "[removeAll] " + tableName + " exception: " + e.getMessage());
        }
    }

    /**
     * Removes each and every row except last N rows.
     * @param tableName name of the table
     * @param lastN value of the limit of last N items
     */
    private void trim(String tableName, long lastN) {
        try {
            // Keeps ids above lastId - lastN. Example: newest id 1500 and lastN 1000 delete ids up
            // to 500, so at most 1000 rows remain. If the last id cannot be read, the bound is
            // -1001 and nothing is deleted.
            long min = getLastId(tableName);
            min -= lastN;
            String[] selectionArgs = new String[] {
                    String.valueOf(min)
            };

            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.delete(tableName, KEY_RECORD_ID + " <= ?", selectionArgs);
        } catch (Exception e) {
            UMA.Logger.error("CountlyDatabase", "[trim] " + tableName + " exception: " + e.getMessage());
        }
    }

    /**
     * Removes everything except last N events.
     * Call this method when we have more than Threshold items stored.
     */
    private void sweep() {
        try {
            // Each table is checked on its own; a failed count reads as 0, so only that table is
            // skipped.
            long count = getRowCount(TABLE_CONNECTION);
            if (count > SWEEP_THRESHOLD) {
                trim(TABLE_CONNECTION, SWEEP_THRESHOLD);
            }

            count = getRowCount(TABLE_EVENT);
            if (count > SWEEP_THRESHOLD) {
                trim(TABLE_EVENT, SWEEP_THRESHOLD);
            }
        } catch (Throwable t) {
            UMA.Logger.debug("CountlyDatabase", "[sweep] " + t);
        }
    }

    /**
     * This method inserts into events table. Calls insertEvent(SQLiteDatabase db, Event event)
     * internally.
     * @param event Event object
     */
    public void addEvent(Event event) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            insertEvent(db, event);
        } catch (Exception e) {
            UMA.Logger.debug("CountlyDatabase", "[addEvent] Exception: " + e.getMessage());
        }
    }

    /**
     * This method inserts into events table. Need to insert in a loop when more than an Event object
     * is needed to be inserted. Internally this method calls: Event.toJSON method.
     * @param db database
     * @param event Event object
     */
    private void insertEvent(SQLiteDatabase db, Event event) {
        if (event == null) {
            return;
        }

        // The stored value is the event's JSON text, the same form getAllEvents parses back.
        insertRecord(db, TABLE_EVENT, event.toJSON().toString());
    }

    /**
     * This method gives all the events stored in the database.
     * @return list of events
     */
    public List<Event> getAllEvents() {
        List<Event> events = new ArrayList<Event>();
        Cursor cursor = null;
        try
        {
            String[] columns = new String[] {
                    KEY_RECORD_VALUE
            };

            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Rows come back in insertion order; the list is re-sorted by timestamp below.
            cursor = db.query(false, TABLE_EVENT, columns, null, null, null, null, KEY_RECORD_ID + " ASC", null);

            if (cursor == null) {
                UMA.Logger.debug("CountlyDatabase", "[getAllEvent] Failed to query: cursor is null");
                return events;
            }
            if (!cursor.moveToFirst()) {
                UMA.Logger.debug("CountlyDatabase", "[getAllEvent] Failure of cursor.moveToFirst().");
                return events;
            }

            int columnIndex = cursor.getColumnIndex(KEY_RECORD_VALUE);
            if (columnIndex < 0) {
                UMA.Logger.debug("CountlyDatabase", "[getAllEvent] cursor.getColumnIndex() returned negative number");
                return events;
            }

            // Text that is not valid JSON throws and ends reading; the events gathered so far are
            // returned without the sort.
            do {
                String data = cursor.getString(columnIndex);
                JSONObject obj = new JSONObject(data);

                // A null result from fromJson is left out of the list.
                Event event = Event.fromJson(obj);
                if (event != null) {
                    events.add(event);
                }
            } while (cursor.moveToNext());

            // Earliest timestamp first; Collections.sort is stable, so equal timestamps keep id
            // order.
            Collections.sort(events, new EventTimeComparator(this));
        }
        catch (Exception exception) {
            // Catch the wrong event data format
            UMA.Logger.debug("CountlyDatabase", "[getAllEvent] Exception: " + exception.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return events;
    }

    /**
     * Removes all events from the database.
     */
    public void clearEvents() {
        removeAll(TABLE_EVENT);
    }

    /**
     * This method gives the total event count.
     * @return total number of events
     */
    public long getEventCount() {
        return getRowCount(TABLE_EVENT);
    }

    /**
     * This method inserts into connections table.
     * @param url url of the connection
     */
    public void addConnection(String url) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            insertConnection(db, url);
        } catch (Exception e) {
            UMA.Logger.debug("CountlyDatabase", "[addConnection] Exception: " + e.getMessage());
        }
    }

    /**
     * This method inserts into connections table.
     * @param db database
     * @param url url of the connection
     */
    private void insertConnection(SQLiteDatabase db, String url) {
        insertRecord(db, TABLE_CONNECTION, url);
    }

    /**
     * This method gives the total number of stored connections in queue.
     * @return total number of connections
     */
    public long getConnectionCount() {
        return getRowCount(TABLE_CONNECTION);
    }

    /**
     * This method gives the first stored connection.
     * Internally it gets all rows of the table, uses only the first.
     * @return first connection
     */
    public String getFirstConnection() {
        String connection;
        Cursor cursor = null;
        try
        {
            String[] columns = new String[] {
                    KEY_RECORD_VALUE
            };

            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // The oldest row by id is the head of the queue, which makes this table first-in
            // first-out.
            cursor = db.query(false, TABLE_CONNECTION, columns, null, null, null, null, KEY_RECORD_ID + " ASC", null);

            if (cursor == null) {
                UMA.Logger.debug("CountlyDatabase", "[getFirstConnection] Failed to query: cursor is null");
                return null;
            }
            // An empty table returns null, the same value as any failure.
            if (!cursor.moveToFirst()) {
                UMA.Logger.debug("CountlyDatabase", "[getFirstConnection] Failure of cursor.moveToFirst().");
                return null;
            }

            int columnIndex = cursor.getColumnIndex(KEY_RECORD_VALUE);
            if (columnIndex < 0) {
                UMA.Logger.debug("CountlyDatabase", "[getFirstConnection] cursor.getColumnIndex() returned negative number");
                return null;
            }
            connection = cursor.getString(columnIndex);
            return connection;
        } catch (Exception e) {
            UMA.Logger.debug("CountlyDatabase", "[getFirstConnection] Exception: " + e.getMessage());
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * This method deletes the first stored connection.
     */
    public boolean removeFirstConnection() {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Deletes the row with the smallest id, the same row getFirstConnection returns, so
            // the two act as peek and pop. The result is true even when the table was already
            // empty.
            db.execSQL("DELETE" + ' ' + "FROM" + ' ' + TABLE_CONNECTION + ' ' + "WHERE " + KEY_RECORD_ID + ' ' +
                            "IN (SELECT " + KEY_RECORD_ID + ' ' + "FROM" + ' ' + TABLE_CONNECTION + ' ' +
                            "ORDER BY" + ' ' + KEY_RECORD_ID + ' ' + "ASC" + ' ' + "LIMIT 1)"
            );
        } catch (Exception exception) {
            return false;
        }

        return true;
    }

    /**
     * SQLiteOpenHelper calls onCreate only when the database file does not exist yet, so legacy
     * migration runs at most once per install.
     */
    class DatabaseHelper extends SQLiteOpenHelper {
        private static final String DATABASE_NAME = "countly.sqlite";
        private static final int DATABASE_VERSION = 1;

        public DatabaseHelper(Context context) {
            super(context,DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            UMA.Logger.info("CountlyDatabase", "creating schema");
            // The tables are created before the transaction begins, so they remain even if the
            // migrated rows are rolled back.
            createTables(db);

            db.beginTransaction();
            try {
                // Check if database is updating from older version
                migrateLegacyData(db);

                UMA.Logger.info("CountlyDatabase", "Checked old data");

                // Without this mark, endTransaction rolls back every migrated insert.
                db.setTransactionSuccessful();
                UMA.Logger.info("CountlyDatabase", "creating database success");
            } catch (Exception e) {
                UMA.Logger.error("CountlyDatabase", "Exception: " + e.getMessage());
            } finally {
                UMA.Logger.info("CountlyDatabase", "end transaction");
                db.endTransaction();
            }
        }

        private void createTables(SQLiteDatabase db) {
            // AUTOINCREMENT keeps ids strictly increasing and never reused, which the id ordering
            // and trim depend on.
            db.execSQL("CREATE TABLE " + TABLE_EVENT + " (" + KEY_RECORD_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + KEY_RECORD_VALUE + " TEXT, UNIQUE (" + KEY_RECORD_ID + "))");
            db.execSQL("CREATE TABLE " + TABLE_CONNECTION + " (" + KEY_RECORD_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + KEY_RECORD_VALUE + " TEXT, UNIQUE (" + KEY_RECORD_ID + "))");
        }

        /**
         * Decode the stored Events, parse Event-info, separate each Event by "==="
         *
         * @param events the string of events
         * @return List of events
         */
        private List<Event> parseEvents(String events) {
            // Java's split drops trailing empty pieces; a piece that is not JSON is logged and
            // skipped while the rest still migrate.
            String[] rows = events.split("===");

            List<Event> eventNodes = new ArrayList<Event>(rows.length);
            for (String row : rows) {
                try {
                    JSONObject obj = new JSONObject(row);

                    Event event =  Event.fromJson(obj);
                    if (event!=null)
                        eventNodes.add(event);
                } catch(JSONException e) {
                    UMA.Logger.debug("CountlyDatabase", "Cannot parse Event json", e);
                }
            }

            // The events are inserted in timestamp order, so their new ids follow time order.
            Collections.sort(eventNodes, new HelperEventComparator(this));

            return eventNodes;
        }

        /**
         * This splits the connections string by "===". And return an array of String.
         * @param connections string of connections
         * @return array of url-connections
         */
        private String[] splitConnections(String connections) {
            // Empty pieces between separators stay in the array; insertRecord drops them.
            String[] rows = connections.split("===");
            return rows;
        }

        /**
         * If database is updating from older version, the data has to be migrated from SharedPreferences
         * @param db database to migrate the data into
         */
        private void migrateLegacyData(SQLiteDatabase db) {
            // preferences stays null only if getSharedPreferences throws. Otherwise the store is
            // cleared in finally even when parsing fails, so its data is read at most once.
            SharedPreferences preferences = null;
            try {
                // Missing keys default to an empty string and are skipped.
                preferences = context.getSharedPreferences("COUNTLY_STORE", Context.MODE_PRIVATE);

                // Recover Events
                String events = preferences.getString("EVENTS", "");
                if (!TextUtils.isEmpty(events)) {
                    List<Event> eventList = parseEvents(events);
                    for (Event event : eventList) {
                        insertEvent(db, event);
                    }
                }

                String connectionString = preferences.getString("CONNECTIONS", "");
                if (!TextUtils.isEmpty(connectionString)) {
                    String[] connArray = splitConnections(connectionString);
                    for (String conn : connArray) {
                        insertConnection(db, conn);
                    }
                }
            } catch (Exception e) {
                // nothing happen if failed get data from old database
            } finally {
                //clear the old preferences
                if (preferences!=null)
                    preferences.edit().clear().apply();
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
