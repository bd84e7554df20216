/*
 * SQLite store for queued items, kept as one instance per process and built on the application
 * context. Each QueueItem becomes a row of its type's enum name, its JSON text and its retry
 * count, with an autoincrement id. loadItems reads the rows back oldest first and rebuilds the
 * items, while updateRetries and delete address rows by that id.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.im.data.queue.model.QueueType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** The SQLite store behind {@link PendingItemQueue}: one table of id, type, data and retries. */
public class QueueDatabase extends SQLiteOpenHelper {

    private static final String NAME = "pending_items.db";
    private static final int VERSION = 1;
    private static final String TABLE = "items";
    private static final String ID = "id";
    private static final String TYPE = "type";
    private static final String DATA = "data";
    private static final String RETRIES = "retries";

    /**
     * Guarded by the synchronized getInstance; because it uses the application context, it never
     * holds an activity.
     */
    private static QueueDatabase instance;

    private QueueDatabase(final Context context) {
        super(context, NAME, null, VERSION);
    }

    public static synchronized QueueDatabase getInstance(final Context context) {
        if (instance == null) {
            instance = new QueueDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        // AUTOINCREMENT ids are never reused in SQLite, so ORDER BY id follows insertion order
        // even after deletes.
        db.execSQL("CREATE TABLE " + TABLE + " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + TYPE + " TEXT NOT NULL, " + DATA + " TEXT NOT NULL, "
                + RETRIES + " INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
    }

    /** Returns the new row's id, or -1 when the row is not written. */
    public long insert(final QueueItem item) {
        ContentValues values = new ContentValues();
        // The stored name must match a QueueType constant for loadItems to rebuild the row with
        // valueOf.
        values.put(TYPE, item.getType().name());
        values.put(DATA, item.getData().toString());
        values.put(RETRIES, item.getRetries());
        // SQLiteDatabase.insert reports an error by returning -1, which is also QueueItem's id
        // before it is stored.
        return getWritableDatabase().insert(TABLE, null, values);
    }

    /** Returns at most {@code limit} items, in the order they were added. */
    public List<QueueItem> loadItems(final int limit) {
        List<QueueItem> items = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT " + ID + ", " + TYPE + ", " + DATA + ", " + RETRIES + " FROM " + TABLE
                        + " ORDER BY " + ID + " LIMIT ?", new String[]{String.valueOf(limit)})) {
            while (cursor.moveToNext()) {
                QueueItem item;
                try {
                    // Column indexes follow the SELECT list: 0 id, 1 type, 2 data, 3 retries.
                    item = new QueueItem(QueueType.valueOf(cursor.getString(1)),
                            new JSONObject(cursor.getString(2)));
                } catch (JSONException e) {
                    // A row whose data is not valid JSON is skipped here but stays in the table.
                    continue;
                }
                item.setId(cursor.getLong(0));
                item.setRetries(cursor.getInt(3));
                items.add(item);
            }
        }
        return items;
    }

    public void updateRetries(final long id, final int retries) {
        ContentValues values = new ContentValues();
        values.put(RETRIES, retries);
        // An id with no row changes nothing.
        getWritableDatabase().update(TABLE, values, ID + " = ?", new String[]{String.valueOf(id)});
    }

    public void delete(final long id) {
        getWritableDatabase().delete(TABLE, ID + " = ?", new String[]{String.valueOf(id)});
    }
}
