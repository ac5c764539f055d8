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
     * The first DbManager passed in is kept, and later arguments are ignored.
     */
    public static RecordDao getInstance(DbManager dbManager) {
        if (instance == null) {
            instance = new RecordDao(dbManager);
        }
        return instance;
    }

    /**
     * Returns -1 when there is no database, the record is null, or the write throws.
     */
    public synchronized long save(CacheRecord cacheRecord) {
        long j = -1;
        if (getWritableDb() != null && cacheRecord != null) {
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("id", cacheRecord.id);
                contentValues.put("value", cacheRecord.value);
                contentValues.put("time", Long.valueOf(cacheRecord.timeStamp));
                // An update returns the number of rows changed, while an insert returns the new
                // row id.
                if (exists(cacheRecord.id)) {
                    j = (long) getWritableDb().update("il", contentValues, "id = ? ", new String[]{cacheRecord.id});
                } else {
                    j = getWritableDb().insert("il", null, contentValues);
                }
            } catch (Exception e) {
                j = -1;
            }
        }
        return j;
    }

    /**
     * Not synchronized itself, but save calls it while already holding this DAO's lock.
     */
    public final boolean exists(String str) {
        Cursor query = getReadableDb().query("il", new String[]{"id"}, "id = ? ", new String[]{str}, null, null, null);
        if (query == null || query.getCount() <= 0) {
            if (query != null) {
                query.close();
            }
            return false;
        }
        query.close();
        return true;
    }

    /**
     * Returns the number of rows deleted, or -1 if the database is missing, the record is null, or
     * the delete throws.
     */
    public final synchronized long delete(CacheRecord cacheRecord) {
        int delete;
        if (getWritableDb() == null || cacheRecord == null) {
            delete = -1;
        } else {
            try {
                delete = getWritableDb().delete("il", "id= ?", new String[]{cacheRecord.id});
            } catch (Throwable th) {
                delete = -1;
            }
        }
        return (long) delete;
    }

    /**
     * Returns null when the table is empty or the query fails, never an empty map.
     */
    public final synchronized Map<String, CacheRecord> getAll() {
        Cursor query = null;
        try {
            query = getReadableDb().query("il", null, null, null, null, null, null);
            if (query != null && query.getCount() > 0) {
                Map<String, CacheRecord> hashMap = new HashMap<>();
                while (query.moveToNext()) {
                    CacheRecord cacheRecord = new CacheRecord();
                    cacheRecord.id = query.getString(query.getColumnIndex("id"));
                    cacheRecord.value = query.getString(query.getColumnIndex("value"));
                    cacheRecord.timeStamp = query.getLong(query.getColumnIndex("time"));
                    // A later row with the same id replaces the earlier one in the map.
                    hashMap.put(cacheRecord.id, cacheRecord);
                }
                query.close();
                return hashMap;
            }
            if (query == null) {
                return null;
            }
        } catch (Throwable th) {
            if (query == null) {
                return null;
            }
        }
        query.close();
        return null;
    }
}
