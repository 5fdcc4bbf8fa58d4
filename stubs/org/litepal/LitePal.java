package org.litepal;

import android.content.ContentValues;

import org.litepal.crud.Mapper;

import java.util.List;

/**
 * Stand-in for the LitePal ORM, which is not served: a small SQLite mapping with only the calls
 * this app makes. It needs no initialisation: it opens "litepal.db" of the running Application.
 * Tables and columns come from the entity classes (org.litepal.crud.Mapper); conditions are the
 * callers' own SQL with {@code ?} arguments, bound as parameters.
 */
public class LitePal {

    /** {@code conditions[0]} is an SQL condition, the rest are its {@code ?} arguments. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static <T> T find(Class<T> type, long id) {
        return find(type, id, false);
    }

    /** With isEager, linked entities (e.g. an AppWidget's style and feature) are loaded too. */
    public static <T> T find(Class<T> type, long id, boolean isEager) {
        return where("id = ?", String.valueOf(id)).findFirst(type, isEager);
    }

    public static <T> List<T> findAll(Class<T> type) {
        return findAll(type, false);
    }

    public static <T> List<T> findAll(Class<T> type, boolean isEager) {
        return Mapper.query(type, null, 0, isEager);
    }

    public static <T> T findFirst(Class<T> type) {
        return where().findFirst(type);
    }

    public static boolean isExist(Class<?> type, String... conditions) {
        return Mapper.count(type, conditions) > 0;
    }

    public static int delete(Class<?> type, long id) {
        return Mapper.delete(type, "id = ?", String.valueOf(id));
    }

    /** Deletes the rows matching the conditions, or every row when none are given. */
    public static int deleteAll(Class<?> type, String... conditions) {
        return Mapper.delete(type, conditions);
    }

    public static int updateAll(Class<?> type, ContentValues values, String... conditions) {
        return Mapper.updateAll(type, values, conditions);
    }
}
