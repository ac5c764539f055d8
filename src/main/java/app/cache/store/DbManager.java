/*
 * Opens a SQLite database at schema version 1 through an inner SQLiteOpenHelper, leaving the
 * database name and table creation and upgrade to subclasses. The helper's onCreate and onUpgrade
 * call back into those abstract methods, and downgrades are accepted without any change.
 */
package app.cache.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * <dt> 数据库管理类。所有需要使用到数据库的需
 * 要继承这个类，实现其中3个方法，可以完成数据库的自动创建和升级 。
 *
 */
public abstract class DbManager {
    public OpenHelper openHelper;

    public abstract String getDbName();

    public abstract void onCreateTables(SQLiteDatabase db);

    public abstract void onUpgradeTables(SQLiteDatabase db);

    public DbManager(Context context) {
        // getDbName runs here, before the subclass constructor body, so it must not depend on
        // subclass fields.
        this.openHelper = new OpenHelper(context, getDbName());
    }

    /**
     * Returns null instead of throwing when the database cannot be opened, which is why the DAO
     * write methods check for null.
     */
    public final synchronized SQLiteDatabase getWritableDb() {
        try {
            return this.openHelper.getWritableDatabase();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Unlike getWritableDb, a failure to open the database propagates to the caller.
     */
    public final SQLiteDatabase getReadableDb() {
        return this.openHelper.getReadableDatabase();
    }

    public final class OpenHelper extends SQLiteOpenHelper {
        public OpenHelper(Context context, String dbName) {
            super(context, dbName, null, 1);
        }

        @Override // android.database.sqlite.SQLiteOpenHelper
        public final void onCreate(SQLiteDatabase db) {
            DbManager.this.onCreateTables(db);
        }

        @Override // android.database.sqlite.SQLiteOpenHelper
        public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            DbManager.this.onUpgradeTables(db);
        }

        /**
         * Overriding with an empty body stops SQLiteOpenHelper's default, which throws on a
         * downgrade.
         */
        @Override // android.database.sqlite.SQLiteOpenHelper
        public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
