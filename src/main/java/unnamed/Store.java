/*
 * Keeps queued analytics events in one SQLite table behind a single process-wide helper.
 * getInstance builds the helper lazily on the application context. onCreate, onUpgrade and onOpen
 * keep the table in line with the column definition in table(), dropping and recreating it when it
 * differs, which discards every stored row. insert, removeEvent, updatePriority and loadEvents are
 * synchronized on the helper and log runtime database errors instead of throwing. Callers then see
 * -1, no change, or an empty or partial list.
 */
package unnamed;

import android.arch.lifecycle.EventAgent;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.amazon.utils.ColumnDef;
import com.amazon.utils.DebugLog;
import com.amazon.utils.NetworkTable;

import java.util.ArrayList;
import java.util.List;

/**
 * The SQLite copy of TaskQueue: one row per queued event (id, type, priority, time, data), so
 * events not yet uploaded survive a restart. Every statement takes its values as parameters.
 */
public final class Store extends SQLiteOpenHelper {
    private static final String TABLE = "events";
    /**
     * Shared by every caller; created on the first getInstance call and kept for the life of the
     * process.
     */
    private static Store instance;

    private Store(Context context) {
        super(context, "analytics_events.db", null, 1);
    }

    public static synchronized Store getInstance(Context context) {
        if (instance == null) {
            // Holding the application context keeps the singleton from holding on to an activity.
            instance = new Store(context.getApplicationContext());
        }
        return instance;
    }

    private static NetworkTable table() {
        // The same definition creates the table in onCreate and is compared against the existing
        // table in onOpen, so a column change here forces a rebuild.
        return new NetworkTable(TABLE)
                .addColumn(new ColumnDef("id", "INTEGER", (byte) 0))
                .addColumn(new ColumnDef("type", "INTEGER"))
                .addColumn(new ColumnDef("priority", "INTEGER"))
                .addColumn(new ColumnDef("time", "INTEGER"))
                .addColumn(new ColumnDef("data", "TEXT"));
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(table().createTableSql());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping loses every queued event; onCreate then makes the table again, empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * A table whose columns differ from the definition (an older layout) is made anew.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Read-only databases are skipped because the rebuild has to write.
        if (!db.isReadOnly() && EventAgent.hasColumnMismatch(db, table())) {
            // Passing the same version number simply reuses the drop-and-create path.
            onUpgrade(db, 1, 1);
        }
    }

    /**
     * Returns the row id, or -1 when the row could not be written.
     */
    public synchronized long insert(Event event) {
        ContentValues values = new ContentValues();
        values.put("type", event.getTypeCode());
        values.put("priority", event.getPriority());
        // The time column holds the moment the row was stored, and loadEvents hands it back as the
        // event's timestamp.
        values.put("time", System.currentTimeMillis());
        values.put("data", event.getData());
        try {
            // SQLiteDatabase.insert itself returns -1 on a failed insert; the catch turns thrown
            // errors into the same -1.
            return getWritableDatabase().insert(TABLE, null, values);
        } catch (RuntimeException e) {
            DebugLog.logError(AnalyticsManager.tag, e);
            return -1L;
        }
    }

    public synchronized void removeEvent(long eventId) {
        try {
            // An id with no matching row deletes nothing and raises no error.
            getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(eventId)});
        } catch (RuntimeException e) {
            DebugLog.logError(AnalyticsManager.tag, e);
        }
    }

    public synchronized void updatePriority(long eventId, int priority) {
        ContentValues values = new ContentValues();
        values.put("priority", priority);
        try {
            getWritableDatabase().update(TABLE, values, "id = ?", new String[]{String.valueOf(eventId)});
        } catch (RuntimeException e) {
            DebugLog.logError(AnalyticsManager.tag, e);
        }
    }

    /**
     * The oldest events first, at most limit of them.
     */
    public synchronized List<Event> loadEvents(int limit) {
        List<Event> events = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Rows come in ascending id order and SQLite applies the limit, so limit 50 gives the
            // 50 lowest ids and limit 0 gives none.
            cursor = getReadableDatabase().query(TABLE, new String[]{"id", "type", "priority", "time", "data"},
                    null, null, null, null, "id ASC", String.valueOf(limit));
            while (cursor.moveToNext()) {
                Event event = new Event();
                event.setEventId(cursor.getLong(0));
                event.setType(cursor.getInt(1));
                event.setPriority(cursor.getInt(2));
                event.setTimestamp(cursor.getLong(3));
                event.setData(cursor.getString(4));
                events.add(event);
            }
        } catch (RuntimeException e) {
            // An error part-way through still returns the events read before it.
            DebugLog.logError(AnalyticsManager.tag, e);
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return events;
    }
}
