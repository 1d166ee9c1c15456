// Stand-in for xUtils 2 DbUtils: opens (creating when missing) the SQLite database that a DaoConfig names, and keeps beans in the tables their annotations name.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Each call to create opens a new connection, while xUtils 2 keeps one DbUtils per database name
 * and returns that same instance when create is called again with that name.
 */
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
            // On a device /sdcard is the external storage.
            File dir = config.dbDir.startsWith("/sdcard/")
                    ? new File(Environment.getExternalStorageDirectory(), config.dbDir.substring(8)) : new File(config.dbDir);
            if ((dir.isDirectory() || dir.mkdirs()) && dir.canWrite()) {
                return new DbUtils(SQLiteDatabase.openOrCreateDatabase(new File(dir, config.dbName), null));
            }
        }
        return new DbUtils(config.context.openOrCreateDatabase(config.dbName, Context.MODE_PRIVATE, null));
    }

    /** The row whose id column holds idValue, or null. */
    public <T> T findById(Class<T> entityType, Object idValue) throws DbException {
        try {
            createTable(entityType);
            Cursor cursor = database.query(table(entityType), null, column(idField(entityType)) + "=?",
                    new String[]{String.valueOf(idValue)}, null, null, null);
            try {
                if (!cursor.moveToFirst()) {
                    return null;
                }
                T entity = entityType.newInstance();
                for (Field field : columns(entityType)) {
                    int index = cursor.getColumnIndex(column(field));
                    if (field.getType() == int.class) {
                        field.setInt(entity, cursor.getInt(index));
                    } else if (field.getType() == float.class) {
                        field.setFloat(entity, cursor.getFloat(index));
                    } else {
                        // Every field type other than int and float, boxed Integer included, is
                        // written as TEXT and read back here with getString, so for example a long
                        // or boolean field fails with a DbException. xUtils 2 instead converts
                        // those types through its column converters.
                        field.set(entity, cursor.getString(index));
                    }
                }
                return entity;
            } finally {
                cursor.close();
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new DbException(e);
        }
    }

    /** Inserts the bean, or replaces the row with the same id. */
    public void saveOrUpdate(Object entity) throws DbException {
        try {
            createTable(entity.getClass());
            ContentValues values = new ContentValues();
            for (Field field : columns(entity.getClass())) {
                Object value = field.get(entity);
                values.put(column(field), value == null ? null : String.valueOf(value));
            }
            database.replaceOrThrow(table(entity.getClass()), null, values);
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new DbException(e);
        }
    }

    public void deleteById(Class<?> entityType, Object idValue) throws DbException {
        try {
            createTable(entityType);
            database.delete(table(entityType), column(idField(entityType)) + "=?", new String[]{String.valueOf(idValue)});
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    private void createTable(Class<?> type) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + table(type) + "\" (");
        for (Field field : columns(type)) {
            Class<?> kind = field.getType();
            sql.append('"').append(column(field)).append("\" ")
                    .append(kind == int.class ? "INTEGER" : kind == float.class ? "REAL" : "TEXT")
                    .append(field.isAnnotationPresent(Id.class) ? " PRIMARY KEY, " : ", ");
        }
        database.execSQL(sql.substring(0, sql.length() - 2) + ")");
    }

    private static String table(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        return table == null ? type.getName().replace('.', '_') : table.name();
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if (field.isAnnotationPresent(Column.class) || field.isAnnotationPresent(Id.class)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Field idField(Class<?> type) {
        for (Field field : columns(type)) {
            if (field.isAnnotationPresent(Id.class)) {
                return field;
            }
        }
        throw new IllegalArgumentException(type + " has no @Id");
    }

    private static String column(Field field) {
        Column column = field.getAnnotation(Column.class);
        return column == null ? field.getName() : column.column();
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
