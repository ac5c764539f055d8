/*
 * Stores cache records in table il_all, reusing RecordDao's upsert pattern but reading into a set
 * and adding a full clear. Only save, getAllRecords and clearAll use il_all; the inherited exists,
 * delete and getAll still work on table il. Those three methods are synchronized on the shared
 * instance handed out by getAllRecordInstance.
 */
package app.cache.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import app.cache.model.CacheRecord;

import java.util.HashSet;
import java.util.Set;

public class AllRecordDao extends RecordDao {
    /**
     * Kept apart from RecordDao.instance, so each class has its own shared object.
     */
    public static AllRecordDao allInstance;

    public AllRecordDao(DbManager dbManager) {
        super(dbManager);
    }

    /**
     * Once the instance exists, later calls return it and ignore the dbManager argument.
     */
    public static AllRecordDao getAllRecordInstance(DbManager dbManager) {
        if (allInstance == null) {
            allInstance = new AllRecordDao(dbManager);
        }
        return allInstance;
    }

    /**
     * Reads every row of il_all into a set, where records with the same id collapse into one
     * through CacheRecord.equals and hashCode. Returns null, not an empty set, when the table is
     * empty, the cursor is null or reading throws.
     */
    public final synchronized Set<CacheRecord> getAllRecords() {
        Cursor cursor = null;
        try {
            cursor = getReadableDb().query("il_all", null, null, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                Set<CacheRecord> records = new HashSet<>();
                while (cursor.moveToNext()) {
                    CacheRecord cacheRecord = new CacheRecord();
                    cacheRecord.id = cursor.getString(cursor.getColumnIndex("id"));
                    cacheRecord.value = cursor.getString(cursor.getColumnIndex("value"));
                    cacheRecord.timeStamp = cursor.getLong(cursor.getColumnIndex("time"));
                    records.add(cacheRecord);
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
        // Reached for an empty result or after a failure with an open cursor, so the cursor is
        // closed before returning null.
        cursor.close();
        return null;
    }

    @Override
    public final synchronized long save(CacheRecord cacheRecord) {
        // Stays -1 when there is no writable database or the record is null.
        long result = -1;
        if (getWritableDb() != null && cacheRecord != null) {
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("id", cacheRecord.id);
                contentValues.put("value", cacheRecord.value);
                contentValues.put("time", cacheRecord.timeStamp);
                // An update returns the number of rows changed, while an insert returns the new
                // row id.
                // Presence is checked in il_all itself, not in il.
                if (DatabaseUtils.queryNumEntries(getReadableDb(), "il_all", "id = ? ", new String[]{cacheRecord.id}) > 0) {
                    result = getWritableDb().update("il_all", contentValues, "id = ? ", new String[]{cacheRecord.id});
                } else {
                    result = getWritableDb().insert("il_all", null, contentValues);
                }
            } catch (Exception e) {
                result = -1;
            }
        }
        return result;
    }

    /**
     * Deletes every row of il_all and returns the number removed, or -1 when no writable database
     * is available or the delete throws.
     */
    public final synchronized long clearAll() {
        int deletedRows;
        if (getWritableDb() == null) {
            deletedRows = -1;
        } else {
            try {
                deletedRows = getWritableDb().delete("il_all", null, null);
            } catch (Throwable th) {
                deletedRows = -1;
            }
        }
        return deletedRows;
    }
}
