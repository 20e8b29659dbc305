/*
 * Stand-in for LitePal (not served here): base class of the models kept in the app's SQLite store.
 * Each model class gets a table on first use, named after the class, with an auto-increment "id"
 * and one column per String/int/long/double/float/boolean field (static, transient and other
 * fields are not stored; a numeric field called "id" holds the row id). Rows are read back into
 * new instances by reflection. Condition strings take their values as bind parameters.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataSupport {
    private transient long baseObjId;

    /** Inserts this object, or updates its row when it was saved before. */
    public boolean save() {
        SQLiteDatabase db = open(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(getClass())) {
                Object value = field.get(this);
                String key = '"' + field.getName() + '"';
                if (value == null) {
                    values.putNull(key);
                } else if (value instanceof Boolean) {
                    values.put(key, (Boolean) value ? 1 : 0);
                } else if (value instanceof String) {
                    values.put(key, (String) value);
                } else if (value instanceof Double || value instanceof Float) {
                    values.put(key, ((Number) value).doubleValue());
                } else {
                    values.put(key, ((Number) value).longValue());
                }
            }
        } catch (IllegalAccessException e) {
            // The library's save catches failures and returns false instead of throwing.
            throw new IllegalStateException(e);
        }
        String table = tableName(getClass());
        if (baseObjId > 0 && db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0) {
            return true;
        }
        long id = values.size() == 0 ? db.insert(table, "id", null) : db.insert(table, null, values);
        if (id == -1) {
            return false;
        }
        setId(this, id);
        return true;
    }

    public static int count(Class<?> modelClass) {
        return new ClusterQuery().count(modelClass);
    }

    /** conditions: a where clause with ? marks, then its values; none deletes every row. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return open(modelClass).delete(tableName(modelClass), whereClause(conditions), whereArgs(conditions));
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new ClusterQuery().find(modelClass);
    }

    /** The row saved first (lowest id), or null. */
    public static <T> T findFirst(Class<T> modelClass) {
        ClusterQuery query = new ClusterQuery();
        query.limit = "1";
        List<T> list = query.find(modelClass);
        return list.isEmpty() ? null : list.get(0);
    }

    public static ClusterQuery where(String... conditions) {
        ClusterQuery query = new ClusterQuery();
        query.conditions = conditions;
        return query;
    }

    public static ClusterQuery order(String column) {
        ClusterQuery query = new ClusterQuery();
        query.orderBy = column;
        return query;
    }

    static String tableName(Class<?> modelClass) {
        String name = modelClass.getName();
        return '"' + name.substring(name.lastIndexOf('.') + 1).replace('$', '_') + '"';
    }

    static String whereClause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] whereArgs(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /** The store, with the table of modelClass created if it is not there yet. */
    static SQLiteDatabase open(Class<?> modelClass) {
        SQLiteDatabase db = LitePal.getDatabase();
        // A table that already exists is left as it is, so a stored field added to a model later
        // gets no column; the library builds and upgrades its tables from the mapping list and
        // version in litepal.xml.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(modelClass))
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            Class<?> type = field.getType();
            sql.append(", \"").append(field.getName()).append("\" ").append(type == String.class ? "TEXT"
                    : type == double.class || type == Double.class || type == float.class || type == Float.class ? "REAL" : "INTEGER");
        }
        db.execSQL(sql.append(')').toString());
        return db;
    }

    /**
     * Fields of any other type are not stored in this stub, whereas the library also keeps types
     * such as Date and saves associations held in fields that refer to other model classes.
     */
    private static boolean simple(Class<?> type) {
        return type == String.class || type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == double.class || type == Double.class || type == float.class || type == Float.class
                || type == boolean.class || type == Boolean.class;
    }

    /** The stored fields of modelClass and its superclasses below DataSupport. */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic() || !simple(field.getType())
                        || field.getName().equalsIgnoreCase("id")) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /** Records the row id on the object, and in its numeric "id" field if it has one. */
    private static void setId(Object model, long id) {
        if (model instanceof DataSupport) {
            ((DataSupport) model).baseObjId = id;
        }
        for (Class<?> c = model.getClass(); c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equalsIgnoreCase("id") && !Modifier.isStatic(field.getModifiers())) {
                    Class<?> type = field.getType();
                    try {
                        field.setAccessible(true);
                        if (type == long.class || type == Long.class) {
                            field.set(model, id);
                        } else if (type == int.class || type == Integer.class) {
                            field.set(model, (int) id);
                        }
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    static <T> T fromRow(Class<T> modelClass, Cursor cursor) {
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            T model = constructor.newInstance();
            for (Field field : columns(modelClass)) {
                int i = cursor.getColumnIndex(field.getName());
                if (i < 0 || cursor.isNull(i)) {
                    continue;
                }
                Class<?> type = field.getType();
                if (type == String.class) {
                    field.set(model, cursor.getString(i));
                } else if (type == int.class || type == Integer.class) {
                    field.set(model, cursor.getInt(i));
                } else if (type == long.class || type == Long.class) {
                    field.set(model, cursor.getLong(i));
                } else if (type == boolean.class || type == Boolean.class) {
                    field.set(model, cursor.getInt(i) != 0);
                } else if (type == double.class || type == Double.class) {
                    field.set(model, cursor.getDouble(i));
                } else {
                    field.set(model, cursor.getFloat(i));
                }
            }
            setId(model, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot load " + modelClass.getName(), e);
        }
    }
}
