package androidx.work.impl;

import ads.util.SqlQuery;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for androidx.work's WorkDatabase (a Room database): query runs a query with its bound
 * values over the SQLite database. It runs no suspending transactions, so
 * assertNotSuspendingTransaction has nothing to check.
 */
public abstract class WorkDatabase {
    public SQLiteDatabase database;

    public void assertNotSuspendingTransaction() {
    }

    public Cursor query(SqlQuery query) {
        return this.database.rawQueryWithFactory((db, driver, table, program) -> {
            for (int i = 0; i < query.args.length; ++i) {
                if (query.args[i] == null) {
                    program.bindNull(i + 1);
                } else {
                    program.bindString(i + 1, query.args[i]);
                }
            }
            return new SQLiteCursor(driver, table, program);
        }, query.sql, null, null);
    }
}
