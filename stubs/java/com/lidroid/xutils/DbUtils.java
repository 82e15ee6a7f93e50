/*
 * Stand-in for the xUtils library's DbUtils (com.lidroid.xutils), which no registry serves; written for
 * this project from its callers (GlobalExceptionDao, whose entity is fmlibrary's TbExceptionInfo), over
 * android.database.sqlite.
 * create(context, dbName) opens (creating it) the app's database file dbName (Context.getDatabasePath).
 * An entity class is stored in a table named after the class (its full name, dots as underscores), made
 * when first needed, one column per instance field named as the field: a field "id" (int or long) is the
 * row id that SQLite assigns; String is TEXT; int, long and java.util.Date (milliseconds) are INTEGER.
 */
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DbUtils {

    private static final String ID = "id";
    // one open database per file, shared by every DbUtils.create of it
    private static final Map<String, DbUtils> opened = new HashMap<String, DbUtils>();

    private final SQLiteDatabase database;
    private boolean allowTransaction = false;
    private boolean debug = false;

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    public static synchronized DbUtils create(Context context, String dbName) {
        String path = context.getDatabasePath(dbName).getPath();
        DbUtils dbUtils = opened.get(path);
        if (dbUtils == null || !dbUtils.database.isOpen()) {
            dbUtils = new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
            opened.put(path, dbUtils);
        }
        return dbUtils;
    }

    /** Whether each write runs in its own transaction. */
    public void configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
    }

    /** Whether each statement is logged. */
    public void configDebug(boolean debug) {
        this.debug = debug;
    }

    /** Inserts the entity as a new row and gives its "id" field the row id. */
    public void save(Object entity) throws DbException {
        Class<?> type = entity.getClass();
        String table = tableOf(type);
        try {
            createTableIfNotExist(type);
            ContentValues values = new ContentValues();
            Field idField = null;
            for (Field f : columnsOf(type)) {
                if (ID.equals(f.getName())) {
                    idField = f;
                    continue;
                }
                Object value = f.get(entity);
                if (value == null) {
                    values.putNull(f.getName());
                } else if (value instanceof Date) {
                    values.put(f.getName(), ((Date) value).getTime());
                } else if (value instanceof Number) {
                    values.put(f.getName(), ((Number) value).longValue());
                } else {
                    values.put(f.getName(), value.toString());
                }
            }
            debugLog("INSERT INTO " + table + " " + values.keySet());
            beginTransaction();
            try {
                // Unlike xUtils, this stub's save writes the new row id back into the entity's
                // "id" field. In xUtils, save leaves that field unchanged; only saveBindingId sets
                // it.
                long rowId = database.insertOrThrow(table, null, values);
                setTransactionSuccessful();
                if (idField != null) {
                    if (idField.getType() == long.class || idField.getType() == Long.class) {
                        idField.set(entity, rowId);
                    } else {
                        idField.set(entity, (int) rowId);
                    }
                }
            } finally {
                endTransaction();
            }
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** Every row of the selector's entity table, as entities (the table is made when missing). */
    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        Class<?> type = selector.getEntityType();
        List<T> result = new ArrayList<T>();
        Cursor cursor = null;
        try {
            // When the table is missing, this stub creates it and returns an empty list. xUtils
            // instead returns null without creating the table.
            createTableIfNotExist(type);
            String sql = "SELECT * FROM " + tableOf(type);
            debugLog(sql);
            cursor = database.rawQuery(sql, null);
            List<Field> fields = columnsOf(type);
            while (cursor.moveToNext()) {
                Object entity = type.getDeclaredConstructor().newInstance();
                for (Field f : fields) {
                    int i = cursor.getColumnIndex(f.getName());
                    if (i < 0 || cursor.isNull(i)) {
                        continue;
                    }
                    Class<?> t = f.getType();
                    if (t == String.class) {
                        f.set(entity, cursor.getString(i));
                    } else if (t == Date.class) {
                        f.set(entity, new Date(cursor.getLong(i)));
                    } else if (t == long.class || t == Long.class) {
                        f.set(entity, cursor.getLong(i));
                    } else {
                        f.set(entity, cursor.getInt(i));
                    }
                }
                result.add((T) entity);
            }
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /** Deletes every row of the entity's table. */
    public void deleteAll(Class<?> entityType) throws DbException {
        try {
            // When the table is missing, this stub creates it. xUtils returns without touching the
            // database.
            createTableIfNotExist(entityType);
            debugLog("DELETE FROM " + tableOf(entityType));
            beginTransaction();
            try {
                database.delete(tableOf(entityType), null, null);
                setTransactionSuccessful();
            } finally {
                endTransaction();
            }
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private void createTableIfNotExist(Class<?> type) throws DbException {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableOf(type)).append(" (");
        List<Field> fields = columnsOf(type);
        for (int i = 0; i < fields.size(); i++) {
            Field f = fields.get(i);
            sql.append(i == 0 ? "" : ", ").append(f.getName()).append(' ');
            if (ID.equals(f.getName())) {
                sql.append("INTEGER PRIMARY KEY AUTOINCREMENT");
            } else {
                sql.append(f.getType() == String.class ? "TEXT" : "INTEGER");
            }
        }
        sql.append(")");
        debugLog(sql.toString());
        database.execSQL(sql.toString());
    }

    private static String tableOf(Class<?> type) {
        return type.getName().replace('.', '_').replace('$', '_');
    }

    /** The instance fields of the entity class, each checked to be of a type this class stores. */
    private static List<Field> columnsOf(Class<?> type) throws DbException {
        List<Field> fields = new ArrayList<Field>();
        for (Field f : type.getDeclaredFields()) {
            int m = f.getModifiers();
            if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) {
                continue;
            }
            Class<?> t = f.getType();
            boolean integer = t == int.class || t == Integer.class || t == long.class || t == Long.class;
            if (ID.equals(f.getName()) ? !integer : !(integer || t == String.class || t == Date.class)) {
                throw new DbException("field " + type.getName() + "." + f.getName() + " has a type that is not stored: " + t.getName());
            }
            f.setAccessible(true);
            fields.add(f);
        }
        return fields;
    }

    private void beginTransaction() {
        if (allowTransaction) {
            database.beginTransaction();
        }
    }

    private void setTransactionSuccessful() {
        if (allowTransaction) {
            database.setTransactionSuccessful();
        }
    }

    private void endTransaction() {
        if (allowTransaction) {
            database.endTransaction();
        }
    }

    private void debugLog(String sql) {
        if (debug) {
            LogUtils.d(sql);
        }
    }
}
