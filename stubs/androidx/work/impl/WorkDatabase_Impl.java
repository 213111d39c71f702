package androidx.work.impl;

import android.content.Context;

/**
 * Stand-in for androidx.work's generated WorkDatabase_Impl: opens the work database file in the
 * app's database folder, with the worktag table.
 */
public class WorkDatabase_Impl extends WorkDatabase {
    public WorkDatabase_Impl(Context context) {
        this.database = context.openOrCreateDatabase("androidx.work.workdb", Context.MODE_PRIVATE, null);
        // Only worktag is created here, whereas WorkManager's real database also holds workspec
        // and its other tables.
        this.database.execSQL("CREATE TABLE IF NOT EXISTS worktag (tag TEXT NOT NULL, work_spec_id TEXT NOT NULL, PRIMARY KEY(tag, work_spec_id))");
    }
}
