/*
 * Persists cache records in table il, with columns id, value and time, offering an upsert, an
 * existence check, delete by id and a full read into a map keyed by id. save, delete and getAll
 * are synchronized on the instance from getInstance and report failures or a missing writable
 * database as -1 or null instead of throwing.
 */
package app.cache.store;

import android.content.ContentValues;
import android.database.Cursor;

import app.cache.model.CacheRecord;

import java.util.HashMap;
import java.util.Map;

public class RecordDao extends BaseDao<CacheRecord> {
    public static RecordDao instance;

    public RecordDao(DbManager dbManager) {
        super(dbManager);
    }

    /**
     * Later calls return the existing instance and ignore the dbManager argument.
     */
    public static RecordDao getInstance(DbManager dbManager) {
        if (instance == null) {
            instance = new RecordDao(dbManager);
        }
        return instance;
    }

    /**
     * Updates the row when exists finds the id and otherwise inserts; the result is the rows
     * changed for an update, the new row id for an insert, or -1 when the database is unavailable,
     * the record is null or a step throws.
     */
    public synchronized long save(CacheRecord cacheRecord) {
        long result = -1;
        if (getWritableDb() != null && cacheRecord != null) {
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("id", cacheRecord.id);
                contentValues.put("value", cacheRecord.value);
                contentValues.put("time", cacheRecord.timeStamp);
                if (exists(cacheRecord.id)) {
                    result = getWritableDb().update("il", contentValues, "id = ? ", new String[]{cacheRecord.id});
                } else {
                    result = getWritableDb().insert("il", null, contentValues);
                }
            } catch (Exception e) {
                result = -1;
            }
        }
        return result;
    }

    /**
     * Not synchronized itself, and a query failure propagates instead of returning false; save
     * calls it inside its own lock and try block.
     */
    public final boolean exists(String id) {
        Cursor cursor = getReadableDb().query("il", new String[]{"id"}, "id = ? ", new String[]{id}, null, null, null);
        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
            return false;
        }
        cursor.close();
        return true;
    }

    /**
     * Returns how many rows matched the id and were removed, 0 when none match, or -1 for no
     * database, a null record or a failure.
     */
    public final synchronized long delete(CacheRecord cacheRecord) {
        int deletedRows;
        if (getWritableDb() == null || cacheRecord == null) {
            deletedRows = -1;
        } else {
            try {
                deletedRows = getWritableDb().delete("il", "id= ?", new String[]{cacheRecord.id});
            } catch (Throwable th) {
                deletedRows = -1;
            }
        }
        return deletedRows;
    }

    /**
     * A repeated id overwrites the earlier entry, so the last row read wins. Returns null rather
     * than an empty map when the table is empty, the cursor is null or reading fails, with the
     * final close covering both the empty case and a failure after the cursor opened.
     */
    public final synchronized Map<String, CacheRecord> getAll() {
        Cursor cursor = null;
        try {
            cursor = getReadableDb().query("il", null, null, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                Map<String, CacheRecord> records = new HashMap<>();
                while (cursor.moveToNext()) {
                    CacheRecord cacheRecord = new CacheRecord();
                    cacheRecord.id = cursor.getString(cursor.getColumnIndex("id"));
                    cacheRecord.value = cursor.getString(cursor.getColumnIndex("value"));
                    cacheRecord.timeStamp = cursor.getLong(cursor.getColumnIndex("time"));
                    records.put(cacheRecord.id, cacheRecord);
                }
                cursor.close();
                return records;
            }
            if (cursor == null) {
                return null;
            }
        } catch (Throwable th) {
            if (cursor == null) {
                return null;
            }
        }
        cursor.close();
        return null;
    }
}
