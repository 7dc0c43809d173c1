/*
 * Keeps preference-style key/value pairs in a per-name SQLite table and serves them through the
 * SharedPreferences read and edit interface. Each editor gathers changes privately; commit or
 * apply merges them, under the write lock, into an in-memory overlay shared by all editors of the
 * instance, then hands a snapshot to one background writer thread that writes it in a single
 * transaction. Reads take the read lock and check the overlay first, where a marker object means
 * removed and the cleared flag hides the database, and otherwise do typed database lookups. When a
 * write finishes, the overlay is dropped only if no newer commit was enqueued since. The read
 * methods and commit assert they are not running on the main thread.
 */
package com.pf.common.utility;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.common.base.Optional;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.LoadingCache;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.google.gson.Gson;
import com.pf.common.AppContext;
import com.pf.common.concurrent.ThreadAssertions;
import com.pf.common.concurrent.ThreadFactories;
import com.pf.common.guava.FutureUtils;
import com.pf.common.check.StringUtility;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Instances are shared per name through getInstance; each owns its own overlay, locks and database
 * helper, while the writer thread and removal marker are shared by all of them.
 */
public final class DatabaseSharedPreferences implements ExtendedSharedPreferences {
    /**
     * One instance per name string, created on first request by the cache's loader; the builder
     * sets no size or expiry limits, so entries stay cached.
     */
    private static final LoadingCache<String, DatabaseSharedPreferences> instances;
    /**
     * A single thread, so queued commits from every instance run one at a time and reach the
     * database in the order their commit ids were handed out.
     */
    private static final Executor writeExecutor;
    // Stands for a removed key in the pending changes.
    private static final Object removedMarker;

    /**
     * Fair mode grants the lock roughly in arrival order, so enqueueCommit and
     * clearPendingIfCurrent are not held off indefinitely by a steady stream of readers.
     */
    private final ReadWriteLock lock;
    private final Lock readLock;
    private final Lock writeLock;
    /**
     * Changes enqueued but not yet settled by the writer thread: key to value, or key to
     * removedMarker; guarded by lock and shared by every editor of this instance.
     */
    private final Map<String, Object> pendingValues;

    private final KeyValueDbHelper dbHelper;

    /**
     * Raised once per enqueued commit under the write lock; its current value names the newest
     * commit, so only that commit's completion clears the overlay.
     */
    private long commitCount;
    /**
     * True once a clear has been enqueued: the database may still hold rows that the queued clear
     * has not deleted, so reads must ignore it and use the overlay alone.
     */
    private boolean cleared;

    /**
     * Raised only by typed database reads whose stored type tag differs from the requested one,
     * e.g. getInt on a row tagged "long" gives "long cannot be converted to int".
     */
    public static final class DataTypeMismatchException extends UnsupportedOperationException {
        DataTypeMismatchException(String src, String dst) {
            super(src + " cannot be converted to " + dst);
        }
    }

    /**
     * Returns the cached instance for this name, loading one on the first request; getUnchecked
     * rethrows loader failures as unchecked exceptions.
     */
    public static DatabaseSharedPreferences getInstance(String name) {
        return instances.getUnchecked(name);
    }

    /**
     * No database is opened here; SQLiteOpenHelper opens or creates the file named by the
     * normalized name on the first getReadableDatabase or getWritableDatabase call.
     */
    DatabaseSharedPreferences(String name) {
        this.lock = new ReentrantReadWriteLock(true /* fair */);
        this.readLock = this.lock.readLock();
        this.writeLock = this.lock.writeLock();
        this.pendingValues = new HashMap<String, Object>();
        this.dbHelper = new KeyValueDbHelper(AppContext.get(), StringUtility.normalize(name));
    }

    @Override
    public final Map<String, ?> getAll() {
        // The database path can do disk I/O, hence the thread check before taking the lock.
        ThreadAssertions.checkNotMainThread();

        this.readLock.lock();
        try {
            // After a clear only the overlay counts; removeAll with a singleton drops every entry
            // whose value is the marker, so removals do not show up as keys.
            if (this.cleared) {
                Map<String, Object> pending = new HashMap<String, Object>(this.pendingValues);
                pending.values().removeAll(Collections.singleton(removedMarker));
                return pending;
            } else {
                // Copied into a new HashMap because loadAll can return an immutable empty map, and
                // so callers get a map they can change without touching this state.
                Map<String, Object> committed = new HashMap<String, Object>(this.dbHelper.loadAll());

                // Overlay entries win over stored rows: e.g. stored {a=1, b=2} with overlay
                // {b=marker, c=3} gives {a=1, c=3}.
                for (Map.Entry<String, Object> entry : this.pendingValues.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    if (value == removedMarker) {
                        committed.remove(key);
                    } else {
                        committed.put(key, value);
                    }
                }
                return committed;
            }
        } finally {
            this.readLock.unlock();
        }
    }

    @Override
    public final String getString(String key, String defValue) {
        ThreadAssertions.checkNotMainThread();

        // Editors normalize keys the same way, so a key written through an editor is found here.
        key = StringUtility.normalize(key);
        this.readLock.lock();
        try {
            // Check order matters: a clear hides the database, then any overlay entry (value or
            // marker) decides, and only otherwise is the database queried.
            if (this.cleared && !this.pendingValues.containsKey(key)) {
                return defValue;
            } else if (this.pendingValues.containsKey(key)) {
                Object value = this.pendingValues.get(key);
                // A pending value of another type under this key fails the cast with
                // ClassCastException rather than DataTypeMismatchException.
                return value != removedMarker ? (String) value : defValue;
            } else {
                // Returns defValue when no row exists or the query fails; throws
                // DataTypeMismatchException if the row has another type tag.
                return this.dbHelper.getString2(key, defValue);
            }
        } finally {
            this.readLock.unlock();
        }
    }

    @Override
    public final Set<String> getStringSet(String key, Set<String> defValues) {
        ThreadAssertions.checkNotMainThread();

        key = StringUtility.normalize(key);
        this.readLock.lock();
        try {
            if (this.cleared && !this.pendingValues.containsKey(key)) {
                return defValues;
            } else if (this.pendingValues.containsKey(key)) {
                Object value = this.pendingValues.get(key);
                // Pending sets are ImmutableSet copies made by the editor, so the returned set
                // cannot be modified.
                return value != removedMarker ? (Set<String>) value : defValues;
            } else {
                // Stored sets are decoded from JSON on each call, giving the caller a fresh set.
                return this.dbHelper.getStringSet2(key, defValues);
            }
        } finally {
            this.readLock.unlock();
        }
    }

    @Override
    public final int getInt(String key, int defValue) {
        ThreadAssertions.checkNotMainThread();

        key = StringUtility.normalize(key);
        this.readLock.lock();
        try {
            if (this.cleared && !this.pendingValues.containsKey(key)) {
                return defValue;
            } else if (this.pendingValues.containsKey(key)) {
                Object value = this.pendingValues.get(key);
                // Unboxes the pending Integer; a pending Long under the same key throws
                // ClassCastException here.
                return value != removedMarker ? (Integer) value : defValue;
            } else {
                return this.dbHelper.getInt2(key, defValue);
            }
        } finally {
            this.readLock.unlock();
        }
    }

    @Override
    public final long getLong(String key, long defValue) {
        ThreadAssertions.checkNotMainThread();

        key = StringUtility.normalize(key);
        this.readLock.lock();
        try {
            if (this.cleared && !this.pendingValues.containsKey(key)) {
                return defValue;
            } else if (this.pendingValues.containsKey(key)) {
                Object value = this.pendingValues.get(key);
                // Pending ints are boxed as Integer, not Long, so a key put with putInt fails this
                // cast until it is written and then fails the type-tag check instead.
                return value != removedMarker ? (Long) value : defValue;
            } else {
                return this.dbHelper.getLong2(key, defValue);
            }
        } finally {
            this.readLock.unlock();
        }
    }

    @Override
    public final float getFloat(String key, float defValue) {
        ThreadAssertions.checkNotMainThread();

        key = StringUtility.normalize(key);
        this.readLock.lock();
        try {
            if (this.cleared && !this.pendingValues.containsKey(key)) {
                return defValue;
            } else if (this.pendingValues.containsKey(key)) {
                Object value = this.pendingValues.get(key);
                return value != removedMarker ? (Float) value : defValue;
            } else {
                // Stored floats round-trip exactly, since Float.toString and Float.parseFloat
                // reproduce the same float value.
                return this.dbHelper.getFloat2(key, defValue);
            }
        } finally {
            this.readLock.unlock();
        }
    }

    @Override
    public final boolean getBoolean(String key, boolean defValue) {
        ThreadAssertions.checkNotMainThread();

        key = StringUtility.normalize(key);
        this.readLock.lock();
        try {
            if (this.cleared && !this.pendingValues.containsKey(key)) {
                return defValue;
            } else if (this.pendingValues.containsKey(key)) {
                Object value = this.pendingValues.get(key);
                // A pending Boolean is unboxed directly; stored booleans are parsed from their
                // "true" or "false" text.
                return value != removedMarker ? (Boolean) value : defValue;
            } else {
                return this.dbHelper.getBoolean2(key, defValue);
            }
        } finally {
            this.readLock.unlock();
        }
    }

    @Override
    public final boolean contains(String key) {
        ThreadAssertions.checkNotMainThread();

        key = StringUtility.normalize(key);
        this.readLock.lock();
        try {
            // When cleared, a key exists only if the overlay holds a real value for it; otherwise
            // an overlay entry decides (a marker means absent), and failing that the database is
            // asked whether a row exists.
            return this.cleared ? this.pendingValues.containsKey(key) && this.pendingValues.get(key) != removedMarker :
                                  this.pendingValues.containsKey(key) ? this.pendingValues.get(key) != removedMarker : this.dbHelper.contains2(key);
        } finally {
            this.readLock.unlock();
        }
    }

    @Override
    public SharedPreferences.Editor edit() {
        // Each call yields a new editor with its own pending map; its changes stay invisible to
        // reads until commit or apply.
        return this.newEditor();
    }

    public final ExtendedSharedPreferences.Editor newEditor() {
        return new EditorImpl();
    }

    @Override
    public final void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // Change listeners are not supported; both registration methods always throw.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException();
    }

    /**
     * Guards its pending map and clear flag with editLock, so one editor can be filled from
     * several threads; enqueueCommit moves the contents into the outer overlay and empties the
     * editor for reuse.
     */
    private final class EditorImpl implements ExtendedSharedPreferences.Editor {
        private final Object editLock;
        private final Map<String, Object> pending;
        /**
         * Applied at the next commit before this editor's own puts, so puts made in the same
         * editor survive the clear whether they came before or after clear().
         */
        private boolean clearRequested;

        private EditorImpl() {
            this.editLock = new Object();
            this.pending = new HashMap<String, Object>();
        }

        @Override
        public SharedPreferences.Editor clear() {
            return this.clearAll();
        }

        @Override
        public SharedPreferences.Editor putBoolean(String key, boolean value) {
            return this.putBooleanValue(key, value);
        }

        @Override
        public SharedPreferences.Editor putFloat(String key, float value) {
            return this.putFloatValue(key, value);
        }

        @Override
        public SharedPreferences.Editor putInt(String key, int value) {
            return this.putIntValue(key, value);
        }

        @Override
        public SharedPreferences.Editor putLong(String key, long value) {
            return this.putLongValue(key, value);
        }

        @Override
        public SharedPreferences.Editor putString(String key, String value) {
            return this.putStringValue(key, value);
        }

        @Override
        public SharedPreferences.Editor putStringSet(String key, Set set) {
            return this.putStringSetValue(key, set);
        }

        @Override
        public SharedPreferences.Editor remove(String key) {
            return this.removeValue(key);
        }

        public ExtendedSharedPreferences.Editor putStringValue(String key, String value) {
            key = StringUtility.normalize(key);
            synchronized (this.editLock) {
                // A null string is recorded as a removal, matching how putString2 deletes the row
                // on null.
                this.pending.put(key, value == null ? removedMarker : value);
                return this;
            }
        }

        public ExtendedSharedPreferences.Editor putStringSetValue(String key, Set<String> values) {
            key = StringUtility.normalize(key);
            synchronized (this.editLock) {
                // Copying means later changes to the caller's set do not change the pending value;
                // ImmutableSet.copyOf throws NullPointerException on a null element.
                this.pending.put(key, values != null ? ImmutableSet.copyOf(values) : removedMarker);
                return this;
            }
        }

        public ExtendedSharedPreferences.Editor putIntValue(String key, int value) {
            key = StringUtility.normalize(key);
            synchronized (this.editLock) {
                // Autoboxed to Integer, the type the read casts and applyEntry dispatch on.
                this.pending.put(key, value);
                return this;
            }
        }

        public ExtendedSharedPreferences.Editor putLongValue(String key, long value) {
            key = StringUtility.normalize(key);
            synchronized (this.editLock) {
                this.pending.put(key, value);
                return this;
            }
        }

        public ExtendedSharedPreferences.Editor putFloatValue(String key, float value) {
            key = StringUtility.normalize(key);
            synchronized (this.editLock) {
                this.pending.put(key, value);
                return this;
            }
        }

        public ExtendedSharedPreferences.Editor putBooleanValue(String key, boolean value) {
            key = StringUtility.normalize(key);
            synchronized (this.editLock) {
                this.pending.put(key, value);
                return this;
            }
        }

        public ExtendedSharedPreferences.Editor removeValue(String key) {
            key = StringUtility.normalize(key);
            synchronized (this.editLock) {
                // Overrides any earlier put of this key in this editor; a later put of the key
                // overrides the removal in turn.
                this.pending.put(key, removedMarker);
                return this;
            }
        }

        public ExtendedSharedPreferences.Editor clearAll() {
            synchronized (this.editLock) {
                // Only a flag: the clear itself happens at commit, before this editor's puts.
                this.clearRequested = true;
                return this;
            }
        }

        @Override
        public boolean commit() {
            ThreadAssertions.checkNotMainThread();
            // Blocks on the future until the writer thread has run this commit and returns its
            // result; queued commits from earlier editors run first.
            return FutureUtils.getUnchecked(this.enqueueCommit()).booleanValue();
        }

        @Override
        public void apply() {
            // The overlay is already updated when enqueueCommit returns, so reads see the change
            // at once even though the database write is still queued.
            this.enqueueCommit();
        }

        /**
         * Lock order is the instance write lock, then editLock. Snapshotting, updating the overlay
         * and numbering the commit happen together, so no reader sees half a commit. E.g. an
         * editor holding clear and a=1 empties the overlay, sets cleared, leaves overlay {a=1},
         * moves commitCount from 4 to 5, and queues (true, {a=1}, 5).
         */
        private ListenableFuture<Boolean> enqueueCommit() {
            ImmutableMap<String, Object> changes;
            boolean clearBeforeApply;
            long commitId;
            DatabaseSharedPreferences.this.writeLock.lock();
            try {
                synchronized (this.editLock) {
                    clearBeforeApply = this.clearRequested;
                    if (this.clearRequested) {
                        DatabaseSharedPreferences.this.pendingValues.clear();
                        DatabaseSharedPreferences.this.cleared = true;
                        this.clearRequested = false;
                    }
                    // The snapshot is handed to the background task, so later use of this editor
                    // cannot change what gets written; values are never null because nulls became
                    // the marker.
                    changes = ImmutableMap.copyOf(this.pending);
                    DatabaseSharedPreferences.this.pendingValues.putAll(changes);
                    // Empties the editor so it can be reused without resending these changes.
                    this.pending.clear();
                    DatabaseSharedPreferences.this.commitCount++;
                    commitId = DatabaseSharedPreferences.this.commitCount;
                }
            } finally {
                DatabaseSharedPreferences.this.writeLock.unlock();
            }
            // Submitted after the write lock is released; the future completes with the write's
            // result.
            ListenableFutureTask<Boolean> future = ListenableFutureTask.create(new CommitCallable(clearBeforeApply, changes, commitId));
            DatabaseSharedPreferences.writeExecutor.execute(future);
            return future;
        }
    }

    /**
     * Runs on the writer thread and writes one commit snapshot, with an optional clear first,
     * inside a single database transaction.
     */
    private final class CommitCallable implements Callable<Boolean> {
        private final boolean clearFirst;
        private final Map<String, Object> changes;
        private final long sequence;

        private CommitCallable(boolean clearFirst, Map<String, Object> changes, long sequence) {
            this.clearFirst = clearFirst;
            this.changes = changes;
            this.sequence = sequence;
        }

        @Override
        public Boolean call() {
            return this.commitChanges();
        }

        /**
         * The helper methods open nested transactions on this same database; when any of them, or
         * this one, ends without being marked successful, the whole outer transaction rolls back,
         * so a snapshot is written entirely or not at all.
         */
        private Boolean commitChanges() {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            try {
                boolean success = applyChanges();
                if (success) {
                    db.setTransactionSuccessful();
                }
                return success;
            } catch (Throwable e) {
                Log.d("DatabaseSharedPreferences", "CommitCallable#call()", e);
                return false;
            } finally {
                db.endTransaction();
                // Runs in finally, so the overlay may be dropped even after a failed write, after
                // which reads show what the database holds.
                clearPendingIfCurrent();
            }
        }

        private boolean applyChanges() {
            // Clearing first lets the snapshot's own entries land in the emptied table.
            if (clearFirst && !dbHelper.clearAll()) {
                return false;
            }
            // Stops at the first failed entry; the outer transaction is then left unmarked and
            // rolls back.
            for (Map.Entry<String, Object> change : changes.entrySet()) {
                if (!applyEntry(dbHelper, change)) {
                    return false;
                }
            }
            return true;
        }

        private boolean applyEntry(KeyValueDbHelper helper, Map.Entry<String, ?> change) {
            String key = change.getKey();
            Object value = change.getValue();

            // Compared by identity, since the marker is a unique plain object.
            if (value == removedMarker) {
                return helper.removeKey(key);
            }
            if (value instanceof String) {
                return helper.putString2(key, (String) value);
            }
            if (value instanceof Set) {
                return helper.putStringSet2(key, (Set<String>) value);
            }
            if (value instanceof Integer) {
                return helper.putInt2(key, (Integer) value);
            }
            if (value instanceof Long) {
                return helper.putLong2(key, (Long) value);
            }
            if (value instanceof Float) {
                return helper.putFloat2(key, (Float) value);
            }
            if (value instanceof Boolean) {
                return helper.putBoolean2(key, (Boolean) value);
            }

            // The editor only stores the marker and the six types above, so any other value means
            // the overlay was filled some other way.
            throw new AssertionError();
        }

        // Only the latest commit drops the in-memory overlay.
        private void clearPendingIfCurrent() {
            writeLock.lock();
            try {
                // E.g. commits 5 and 6 are enqueued: when 5 finishes commitCount is 6, so the
                // overlay, still holding 6's changes, stays; when 6 finishes it is cleared and the
                // cleared flag reset, since any clear is now in the database.
                if (sequence == commitCount) {
                    pendingValues.clear();
                    cleared = false;
                }
            } finally {
                writeLock.unlock();
            }
        }
    }

    /**
     * One table: each row holds the key, the value as text and a type tag, and reads parse the
     * text back according to the tag.
     */
    private static final class KeyValueDbHelper extends SQLiteOpenHelper {
        private static final int DB_VERSION = 1;

        private static final Gson gson;
        private static final Type stringSetType;

        private static final String TABLE = "KeyValuePair";
        private static final String KEY_COLUMN = "KeyString";
        private static final String VALUE_COLUMN = "ValueString";
        private static final String KEY_TYPE_COLUMN = "ValueType";

        private static final String[] allColumns;
        private static final String[] valueColumns;
        private static final String[] keyColumns;

        KeyValueDbHelper(Context context, String name) {
            super(context, name, null /* factory */, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Key is the primary key, so the REPLACE insert in insertRow overwrites an existing
            // row for the same key.
            db.execSQL("CREATE TABLE " + TABLE + "(" + KEY_COLUMN + " TEXT PRIMARY KEY NOT NULL," + VALUE_COLUMN
                    + " TEXT NOT NULL," + KEY_TYPE_COLUMN + " TEXT NOT NULL);");
            db.execSQL("CREATE INDEX KeyStringIndex ON " + TABLE + "(" + KEY_COLUMN + ")");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

        Map<String, ?> loadAll() {
            SQLiteDatabase db = getReadableDatabase();
            Cursor cursor = null;
            try {
                cursor = db.query(TABLE, allColumns, null, null, null, null, null, null);
                // moveToFirst returns false on an empty result, giving an empty map.
                if (!cursor.moveToFirst() || cursor.getCount() <= 0) {
                    return Collections.emptyMap();
                }
                HashMap<String, Object> map = new HashMap<String, Object>();
                do {
                    String key = cursor.getString(cursor.getColumnIndexOrThrow(KEY_COLUMN));
                    String vs = cursor.getString(cursor.getColumnIndexOrThrow(VALUE_COLUMN));
                    String vt = cursor.getString(cursor.getColumnIndexOrThrow(KEY_TYPE_COLUMN));
                    putParsed(map, key, vs, vt);
                } while (cursor.moveToNext());
                return map;
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                Log.d("DatabaseSharedPreferences", "getAll", e);
                return Collections.emptyMap();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        /**
         * The tags must match those the put methods pass to insertRow; an unknown tag throws
         * AssertionError.
         */
        private static void putParsed(Map<String, Object> map, String key, String raw, String type) {
            switch (type) {
                case "String":
                    map.put(key, raw);
                    break;
                case "Set<String>":
                    // Stored sets are JSON written by putStringSet2 with the same Gson type.
                    map.put(key, gson.fromJson(raw, stringSetType));
                    break;
                case "int":
                    map.put(key, Integer.parseInt(raw));
                    break;
                case "long":
                    map.put(key, Long.parseLong(raw));
                    break;
                case "float":
                    map.put(key, Float.parseFloat(raw));
                    break;
                case "boolean":
                    map.put(key, Boolean.parseBoolean(raw));
                    break;
                default:
                    throw new AssertionError();
            }
        }

        /**
         * Yields the row's value text if the stored tag equals the requested one; absent when
         * there is no row or the query fails (logged); a tag mismatch propagates.
         */
        private Optional<String> getValueString(String key, String type) {
            SQLiteDatabase db = getReadableDatabase();
            Cursor cursor = null;
            try {
                cursor = db.query(TABLE, valueColumns, KEY_COLUMN + "=?", new String[] { key }, null, null, null, null);
                if (cursor.moveToFirst() && cursor.getCount() > 0) {
                    String storedType = cursor.getString(cursor.getColumnIndexOrThrow(KEY_TYPE_COLUMN));
                    if (!type.equals(storedType)) {
                        throw new DataTypeMismatchException(storedType, type);
                    }
                    String vs = cursor.getString(cursor.getColumnIndexOrThrow(VALUE_COLUMN));
                    return Optional.of(vs);
                }
                return Optional.absent();
            } catch (NullPointerException | DataTypeMismatchException e) {
                throw e;
            } catch (Throwable e) {
                Log.d("DatabaseSharedPreferences", "getValueString key=" + key + ", type=" + type, e);
                return Optional.absent();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        String getString2(String key, String defValue) {
            Optional<String> vs = this.getValueString(key, "String");
            return vs.isPresent() ? vs.get() : defValue;
        }

        Set<String> getStringSet2(String key, Set<String> defValues) {
            Optional<String> vs = this.getValueString(key, "Set<String>");
            // Gson decodes the stored JSON into a new set.
            return vs.isPresent() ? gson.fromJson(vs.get(), stringSetType) : defValues;
        }

        int getInt2(String key, int defValue) {
            Optional<String> vs = this.getValueString(key, "int");
            // Integer.parseInt throws NumberFormatException if the stored text is not an int; this
            // happens outside the logged catch.
            return vs.isPresent() ? Integer.parseInt(vs.get()) : defValue;
        }

        long getLong2(String key, long defValue) {
            Optional<String> vs = this.getValueString(key, "long");
            return vs.isPresent() ? Long.parseLong(vs.get()) : defValue;
        }

        float getFloat2(String key, float defValue) {
            Optional<String> vs = this.getValueString(key, "float");
            return vs.isPresent() ? Float.parseFloat(vs.get()) : defValue;
        }

        boolean getBoolean2(String key, boolean defValue) {
            Optional<String> vs = this.getValueString(key, "boolean");
            return vs.isPresent() ? Boolean.parseBoolean(vs.get()) : defValue;
        }

        boolean contains2(String key) {
            SQLiteDatabase db = getReadableDatabase();
            Cursor cursor = null;
            try {
                cursor = db.query(TABLE, keyColumns, KEY_COLUMN + "=?", new String[] { key }, null, null, null, null);
                // Existence only: any row counts, whatever its type tag.
                return cursor.moveToFirst() && cursor.getCount() > 0;
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                Log.d("DatabaseSharedPreferences", "contains key=" + key, e);
                return false;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        /**
         * CONFLICT_REPLACE deletes any existing row with this key and inserts the new one;
         * insertWithOnConflict returns -1 on error, mapped to false.
         */
        private boolean insertRow(String key, String valueString, String type) {
            ContentValues values = new ContentValues();
            values.put(KEY_COLUMN, key);
            values.put(VALUE_COLUMN, valueString);
            values.put(KEY_TYPE_COLUMN, type);

            SQLiteDatabase db = getWritableDatabase();
            db.beginTransaction();
            try {
                long id = db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                db.setTransactionSuccessful();
                return id != -1L;
            } catch (Throwable e) {
                Log.d("DatabaseSharedPreferences", "putDataToDb key=" + key + ", value=" + valueString + ", type=" + type, e);
                return false;
            } finally {
                db.endTransaction();
            }
        }

        boolean putString2(String key, String value) {
            // A null value deletes the row rather than storing null, which the NOT NULL value
            // column would reject.
            return value == null ? this.removeKey(key) : insertRow(key, value, "String");
        }

        boolean putStringSet2(String key, Set<String> values) {
            // Sets are stored as JSON text under the "Set<String>" tag.
            return values == null ? this.removeKey(key) : insertRow(key, gson.toJson(values, stringSetType), "Set<String>");
        }

        boolean putInt2(String key, int value) {
            return insertRow(key, Integer.toString(value), "int");
        }

        boolean putLong2(String key, long value) {
            return insertRow(key, Long.toString(value), "long");
        }

        boolean putFloat2(String key, float value) {
            return insertRow(key, Float.toString(value), "float");
        }

        boolean putBoolean2(String key, boolean value) {
            return insertRow(key, Boolean.toString(value), "boolean");
        }

        boolean removeKey(String key) {
            SQLiteDatabase db = getWritableDatabase();
            db.beginTransaction();
            try {
                // Deleting a missing key still counts as success.
                db.delete(TABLE, KEY_COLUMN + "=?", new String[] { key });
                db.setTransactionSuccessful();
                return true;
            } catch (Throwable e) {
                Log.d("DatabaseSharedPreferences", "remove key=" + key, e);
                return false;
            } finally {
                db.endTransaction();
            }
        }

        boolean clearAll() {
            SQLiteDatabase db = getWritableDatabase();
            db.beginTransaction();
            try {
                // A null where clause deletes every row.
                db.delete(TABLE, null, null);
                db.setTransactionSuccessful();
                return true;
            } catch (Throwable e) {
                Log.d("DatabaseSharedPreferences", "clear", e);
                return false;
            } finally {
                db.endTransaction();
            }
        }

        static {
            gson = new Gson();
            // The Type Gson uses to encode and decode string sets in both directions.
            stringSetType = new StringSetTypeToken().getType();
            allColumns = new String[] { KEY_COLUMN, VALUE_COLUMN, KEY_TYPE_COLUMN };
            valueColumns = new String[] { VALUE_COLUMN, KEY_TYPE_COLUMN };
            keyColumns = new String[] { KEY_COLUMN };
        }
    }

    static {
        // Built once for the class; getInstance reads from this cache.
        instances = CacheBuilder.newBuilder().build(new DatabaseSharedPreferencesLoader());

        // The named thread factory gives the writer thread a recognizable name.
        writeExecutor = Executors.newSingleThreadExecutor(ThreadFactories.named("DatabaseSharedPreferences"));

        // A fresh plain Object, compared by identity, so it can never equal a value a caller
        // stores.
        removedMarker = new Object();
    }
}
