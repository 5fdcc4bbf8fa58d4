package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import org.litepal.annotation.Column;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the LitePal stand-in (LitePal is not served; see org.litepal.LitePal): maps entity
 * classes onto tables of one SQLite database of the running Application. A table is named after
 * the lower-cased class name and has an {@code id} primary key plus one column per non-static,
 * non-transient field of a plain type; a field holding another entity is stored as the column
 * {@code <field>_id} with that entity's row id. Every value is bound as a parameter.
 */
public final class Mapper {
    static final String DB_NAME = "litepal.db";

    private static final List<Class<?>> PLAIN = Arrays.asList(int.class, Integer.class, long.class, Long.class,
            short.class, Short.class, boolean.class, Boolean.class, float.class, Float.class, double.class,
            Double.class, char.class, Character.class, String.class, Date.class);
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();
    private static final Set<Class<?>> TABLES = new HashSet<>();
    private static Context context;
    private static SQLiteOpenHelper helper;

    private Mapper() {
    }

    /** The database of the running Application (LitePal is never initialised by the app's code). */
    private static synchronized SQLiteDatabase db() {
        Context app;
        try {
            app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (app == null) {
            throw new IllegalStateException("LitePal: no running Application");
        }
        if (helper == null || app != context) {
            if (helper != null) {
                helper.close();
            }
            context = app;
            TABLES.clear();
            helper = new SQLiteOpenHelper(app, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    /** The database with the table of {@code type} (and of the entities it links to) in place. */
    public static synchronized SQLiteDatabase db(Class<?> type) {
        SQLiteDatabase db = db();
        if (TABLES.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(type))
                    .append(" (\"id\" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields(type)) {
                sql.append(", \"").append(column(f)).append("\" ").append(sqlType(f));
                Column column = f.getAnnotation(Column.class);
                if (column != null && !column.nullable()) {
                    sql.append(" NOT NULL");
                }
                if (column != null && column.unique()) {
                    sql.append(" UNIQUE");
                }
            }
            db.execSQL(sql.append(')').toString());
            // columns of fields added since the table was made
            Set<String> present = new HashSet<>();
            try (Cursor c = db.rawQuery("PRAGMA table_info(" + table(type) + ")", null)) {
                while (c.moveToNext()) {
                    present.add(c.getString(1).toLowerCase());
                }
            }
            for (Field f : fields(type)) {
                if (!present.contains(column(f).toLowerCase())) {
                    db.execSQL("ALTER TABLE " + table(type) + " ADD COLUMN \"" + column(f) + "\" " + sqlType(f));
                }
            }
            for (Field f : fields(type)) {
                if (isLink(f)) {
                    db(f.getType());
                }
            }
        }
        return db;
    }

    public static String table(Class<?> type) {
        return type.getSimpleName().toLowerCase();
    }

    private static String column(Field f) {
        return isLink(f) ? f.getName() + "_id" : f.getName();
    }

    private static boolean isLink(Field f) {
        return LitePalSupport.class.isAssignableFrom(f.getType());
    }

    private static String sqlType(Field f) {
        Class<?> t = f.getType();
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        return "INTEGER";
    }

    private static synchronized List<Field> fields(Class<?> type) {
        List<Field> list = FIELDS.get(type);
        if (list == null) {
            list = new ArrayList<>();
            for (Class<?> k = type; k != null && k != LitePalSupport.class && k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                            || f.getName().equalsIgnoreCase("id")
                            || !(PLAIN.contains(f.getType()) || isLink(f))) {
                        continue;
                    }
                    f.setAccessible(true);
                    list.add(f);
                }
            }
            FIELDS.put(type, list);
        }
        return list;
    }

    private static Field idField(Class<?> type) {
        for (Class<?> k = type; k != null && k != LitePalSupport.class; k = k.getSuperclass()) {
            try {
                Field f = k.getDeclaredField("id");
                Class<?> t = f.getType();
                if (t == long.class || t == int.class || t == Long.class || t == Integer.class) {
                    f.setAccessible(true);
                    return f;
                }
            } catch (NoSuchFieldException ignore) {
            }
        }
        return null;
    }

    static long ownId(Object entity) {
        Field f = idField(entity.getClass());
        try {
            Object v = f == null ? null : f.get(entity);
            return v == null ? 0 : ((Number) v).longValue();
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void setOwnId(Object entity, long id) {
        Field f = idField(entity.getClass());
        if (f == null) {
            return;
        }
        try {
            Class<?> t = f.getType();
            f.set(entity, t == int.class || t == Integer.class ? (Object) (int) id : (Object) id);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Fields to write: plain ones always, links only when the linked entity has a row. */
    private static List<Object[]> values(LitePalSupport entity) {
        List<Object[]> out = new ArrayList<>();
        try {
            for (Field f : fields(entity.getClass())) {
                Object v = f.get(entity);
                if (isLink(f)) {
                    if (v == null || ((LitePalSupport) v).getSavedId() <= 0) {
                        continue;
                    }
                    v = ((LitePalSupport) v).getSavedId();
                }
                out.add(new Object[]{column(f), v});
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    private static void bind(SQLiteStatement st, int i, Object v) {
        if (v == null) {
            st.bindNull(i);
        } else if (v instanceof Boolean) {
            st.bindLong(i, (Boolean) v ? 1 : 0);
        } else if (v instanceof Float || v instanceof Double) {
            st.bindDouble(i, ((Number) v).doubleValue());
        } else if (v instanceof Number) {
            st.bindLong(i, ((Number) v).longValue());
        } else if (v instanceof Date) {
            st.bindLong(i, ((Date) v).getTime());
        } else {
            st.bindString(i, v.toString());
        }
    }

    /** Inserts a new row, saving unsaved linked entities first; false when a constraint rejects it. */
    static boolean insert(LitePalSupport entity) {
        try {
            for (Field f : fields(entity.getClass())) {
                Object linked = isLink(f) ? f.get(entity) : null;
                if (linked != null && ((LitePalSupport) linked).getSavedId() <= 0) {
                    ((LitePalSupport) linked).save();
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        SQLiteDatabase db = db(entity.getClass());
        List<Object[]> values = values(entity);
        StringBuilder sql = new StringBuilder("INSERT INTO ").append(table(entity.getClass()));
        if (values.isEmpty()) {
            sql.append(" DEFAULT VALUES");
        } else {
            StringBuilder marks = new StringBuilder();
            sql.append(" (");
            for (int i = 0; i < values.size(); i++) {
                sql.append(i == 0 ? "\"" : ", \"").append(values.get(i)[0]).append('"');
                marks.append(i == 0 ? "?" : ", ?");
            }
            sql.append(") VALUES (").append(marks).append(')');
        }
        try (SQLiteStatement st = db.compileStatement(sql.toString())) {
            for (int i = 0; i < values.size(); i++) {
                bind(st, i + 1, values.get(i)[1]);
            }
            long id = st.executeInsert();
            if (id <= 0) {
                return false;
            }
            entity.setSavedId(id);
            return true;
        } catch (SQLiteConstraintException e) {
            return false;
        }
    }

    /** Writes the entity's fields into row {@code id}; 0 when no row has it or a constraint rejects it. */
    static int update(LitePalSupport entity, long id) {
        SQLiteDatabase db = db(entity.getClass());
        List<Object[]> values = values(entity);
        if (values.isEmpty()) {
            return 0;
        }
        StringBuilder sql = new StringBuilder("UPDATE ").append(table(entity.getClass())).append(" SET ");
        for (int i = 0; i < values.size(); i++) {
            sql.append(i == 0 ? "\"" : ", \"").append(values.get(i)[0]).append("\" = ?");
        }
        sql.append(" WHERE id = ?");
        try (SQLiteStatement st = db.compileStatement(sql.toString())) {
            for (int i = 0; i < values.size(); i++) {
                bind(st, i + 1, values.get(i)[1]);
            }
            st.bindLong(values.size() + 1, id);
            return st.executeUpdateDelete();
        } catch (SQLiteConstraintException e) {
            return 0;
        }
    }

    private static String where(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null
                : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    public static int delete(Class<?> type, String... conditions) {
        return db(type).delete(table(type), where(conditions), args(conditions));
    }

    public static int updateAll(Class<?> type, ContentValues values, String... conditions) {
        return db(type).update(table(type), values, where(conditions), args(conditions));
    }

    public static int count(Class<?> type, String... conditions) {
        String where = where(conditions);
        try (Cursor c = db(type).rawQuery("SELECT COUNT(*) FROM " + table(type)
                + (where == null ? "" : " WHERE " + where), args(conditions))) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    static long[] ids(Class<?> type, String... conditions) {
        String where = where(conditions);
        try (Cursor c = db(type).rawQuery("SELECT id FROM " + table(type)
                + (where == null ? "" : " WHERE " + where) + " ORDER BY id", args(conditions))) {
            long[] ids = new long[c.getCount()];
            for (int i = 0; c.moveToNext(); i++) {
                ids[i] = c.getLong(0);
            }
            return ids;
        }
    }

    /**
     * Rows matching the conditions (first element the SQL condition, the rest its arguments),
     * in the given order (id order when null). Eager loading fills linked entities as well.
     */
    public static <T> List<T> query(Class<T> type, String order, int limit, boolean eager, String... conditions) {
        String where = where(conditions);
        String sql = "SELECT * FROM " + table(type) + (where == null ? "" : " WHERE " + where)
                + " ORDER BY " + (order == null ? "id" : order) + (limit > 0 ? " LIMIT " + limit : "");
        List<T> list = new ArrayList<>();
        try (Cursor c = db(type).rawQuery(sql, args(conditions))) {
            while (c.moveToNext()) {
                list.add(read(type, c, eager));
            }
        }
        return list;
    }

    private static <T> T read(Class<T> type, Cursor c, boolean eager) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            ((LitePalSupport) entity).setSavedId(c.getLong(c.getColumnIndexOrThrow("id")));
            for (Field f : fields(type)) {
                int i = c.getColumnIndex(column(f));
                if (i < 0 || c.isNull(i)) {
                    if (i >= 0 && !f.getType().isPrimitive() && !isLink(f)) {
                        f.set(entity, null);
                    }
                    continue;
                }
                Class<?> t = f.getType();
                if (isLink(f)) {
                    if (eager) {
                        List<?> linked = query(t, null, 1, true, "id = ?", String.valueOf(c.getLong(i)));
                        if (!linked.isEmpty()) {
                            f.set(entity, linked.get(0));
                        }
                    }
                } else if (t == int.class || t == Integer.class) {
                    f.set(entity, c.getInt(i));
                } else if (t == long.class || t == Long.class) {
                    f.set(entity, c.getLong(i));
                } else if (t == short.class || t == Short.class) {
                    f.set(entity, c.getShort(i));
                } else if (t == boolean.class || t == Boolean.class) {
                    f.set(entity, c.getInt(i) != 0);
                } else if (t == float.class || t == Float.class) {
                    f.set(entity, c.getFloat(i));
                } else if (t == double.class || t == Double.class) {
                    f.set(entity, c.getDouble(i));
                } else if (t == char.class || t == Character.class) {
                    String s = c.getString(i);
                    if (!s.isEmpty()) {
                        f.set(entity, s.charAt(0));
                    }
                } else if (t == Date.class) {
                    f.set(entity, new Date(c.getLong(i)));
                } else {
                    f.set(entity, c.getString(i));
                }
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
