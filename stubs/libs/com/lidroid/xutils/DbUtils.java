// Stand-in for xUtils 2 DbUtils: opens (creating when missing) the SQLite database that a DaoConfig names.
package com.lidroid.xutils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public class DbUtils {
    private final SQLiteDatabase database;

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * The database file dbDir/dbName; when dbDir is not set or can't be created, the context's
     * database folder.
     */
    public static DbUtils create(DaoConfig config) {
        if (config.dbDir != null) {
            File dir = new File(config.dbDir);
            if ((dir.isDirectory() || dir.mkdirs()) && dir.canWrite()) {
                return new DbUtils(SQLiteDatabase.openOrCreateDatabase(new File(dir, config.dbName), null));
            }
        }
        return new DbUtils(config.context.openOrCreateDatabase(config.dbName, Context.MODE_PRIVATE, null));
    }

    public static class DaoConfig {
        private final Context context;
        private String dbName = "xUtils.db";
        private String dbDir;

        public DaoConfig(Context context) {
            this.context = context.getApplicationContext();
        }

        public void setDbDir(String dbDir) {
            this.dbDir = dbDir;
        }

        public void setDbName(String dbName) {
            this.dbName = dbName;
        }
    }
}
