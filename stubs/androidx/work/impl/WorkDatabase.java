package androidx.work.impl;

import ads.util.SqlQuery;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for androidx.work's WorkDatabase (a Room database): b() checks that the database is
 * open, m(query) runs a query with its bound values over the SQLite database.
 */
public abstract class WorkDatabase {
    public SQLiteDatabase database;

    public void b() {
        if (!this.database.isOpen()) throw new IllegalStateException("The database is closed");
    }

    public Cursor m(SqlQuery query) {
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
