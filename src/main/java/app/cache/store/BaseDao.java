/*
 * Base for the DAOs, holding the DbManager and forwarding requests for writable and readable
 * databases to it; the writable one may be null.
 */
package app.cache.store;

import android.database.sqlite.SQLiteDatabase;

/**
 * <dt> 所有DAO的基类 
 */
public abstract class BaseDao<T> {
    public DbManager helper;

    public BaseDao(DbManager dbManager) {
        this.helper = dbManager;
    }

    public final synchronized SQLiteDatabase getWritableDb() {
        return this.helper.getWritableDb();
    }

    public final synchronized SQLiteDatabase getReadableDb() {
        return this.helper.getReadableDb();
    }
}
