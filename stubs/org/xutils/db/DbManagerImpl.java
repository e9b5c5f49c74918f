// Stand-in for xUtils3's database manager: a small working replacement written for this project.
package org.xutils.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import org.xutils.DbManager;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;
import org.xutils.x;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps @Table classes and their @Column fields (String, int, long, boolean, float, double and
 * their boxes) onto an SQLite database of the application. Tables are created on first save.
 */
public final class DbManagerImpl implements DbManager {

    private final SQLiteDatabase database;

    public DbManagerImpl(DaoConfig config) {
        database = x.app().openOrCreateDatabase(config.getDbName(), Context.MODE_PRIVATE, null);
        // Unlike xUtils3, which on a changed version calls the configured upgrade listener or else
        // drops the tables, this stub only records the new version and keeps every row.
        if (database.getVersion() != config.getDbVersion()) {
            database.setVersion(config.getDbVersion());
        }
    }

    /** Closes the database; x.Ext.init calls this for the previous application's databases. */
    public void close() {
        database.close();
    }

    @Override
    public void delete(Class<?> entityType) throws DbException {
        String table = tableName(entityType);
        try {
            if (tableExists(table)) {
                database.delete(table, null, null);
            }
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    @Override
    public void saveOrUpdate(Object entity) throws DbException {
        Class<?> type = entity.getClass();
        String table = tableName(type);
        List<Field> columns = columns(type);
        try {
            createTableIfNotExists(table, columns);
            ContentValues values = new ContentValues();
            Field generatedId = null;
            for (Field field : columns) {
                Column column = field.getAnnotation(Column.class);
                Object value = field.get(entity);
                if (isGenerated(column, field) && (value == null || ((Number) value).longValue() == 0)) {
                    generatedId = field;
                } else {
                    put(values, column.name(), value);
                }
            }
            long rowId = database.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            if (rowId == -1) {
                throw new DbException("Could not save into " + table);
            }
            if (generatedId != null) {
                Class<?> idType = generatedId.getType();
                generatedId.set(entity, idType == int.class || idType == Integer.class ? (Object) (int) rowId : (Object) rowId);
            }
        } catch (IllegalAccessException | SQLException e) {
            throw new DbException(e);
        }
    }

    @Override
    public <T> Selector<T> selector(Class<T> entityType) {
        return new Selector<T>(this, entityType);
    }

    <T> List<T> findAll(Class<T> type) throws DbException {
        String table = tableName(type);
        List<Field> columns = columns(type);
        try {
            if (!tableExists(table)) {
                return null;
            }
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            List<T> result = new ArrayList<T>();
            Cursor cursor = database.query(table, null, null, null, null, null, null);
            try {
                while (cursor.moveToNext()) {
                    T entity = constructor.newInstance();
                    for (Field field : columns) {
                        int index = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
                        if (index >= 0 && !cursor.isNull(index)) {
                            field.set(entity, read(cursor, index, field.getType()));
                        }
                    }
                    result.add(entity);
                }
            } finally {
                cursor.close();
            }
            return result;
        } catch (ReflectiveOperationException | SQLException e) {
            throw new DbException(e);
        }
    }

    private static String tableName(Class<?> type) throws DbException {
        Table table = type.getAnnotation(Table.class);
        if (table == null) {
            throw new DbException("No @Table on " + type.getName());
        }
        return table.name();
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> columns = new ArrayList<Field>();
        // Only @Column fields declared on the class itself are mapped, unlike xUtils3, which also
        // collects those of its superclasses.
        for (Field field : type.getDeclaredFields()) {
            if (field.getAnnotation(Column.class) != null) {
                field.setAccessible(true);
                columns.add(field);
            }
        }
        return columns;
    }

    private static boolean isInteger(Class<?> type) {
        return type == int.class || type == Integer.class || type == long.class || type == Long.class;
    }

    private static boolean isGenerated(Column column, Field field) {
        return column.isId() && column.autoGen() && isInteger(field.getType());
    }

    private boolean tableExists(String table) {
        Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private void createTableIfNotExists(String table, List<Field> columns) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table).append(" (");
        for (Field field : columns) {
            Column column = field.getAnnotation(Column.class);
            Class<?> type = field.getType();
            sql.append(column.name()).append(isInteger(type) || type == boolean.class || type == Boolean.class
                    ? " INTEGER" : type == String.class ? " TEXT" : " REAL");
            if (column.isId()) {
                sql.append(isGenerated(column, field) ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
            sql.append(", ");
        }
        sql.setLength(sql.length() - 2);
        database.execSQL(sql.append(')').toString());
    }

    private static void put(ContentValues values, String column, Object value) throws DbException {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof String) {
            values.put(column, (String) value);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Integer || value instanceof Long) {
            values.put(column, ((Number) value).longValue());
        } else if (value instanceof Float || value instanceof Double) {
            values.put(column, ((Number) value).doubleValue());
        } else {
            // Unlike xUtils3, which also stores types such as Date and byte[] through its column
            // converters, this stub rejects every value other than strings, booleans, integers and
            // floating numbers.
            throw new DbException("Unsupported column type " + value.getClass().getName());
        }
    }

    private static Object read(Cursor cursor, int index, Class<?> type) throws DbException {
        if (type == String.class) {
            return cursor.getString(index);
        } else if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        }
        throw new DbException("Unsupported column type " + type.getName());
    }
}
