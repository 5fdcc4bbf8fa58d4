package org.litepal;

import org.litepal.crud.Mapper;

import java.util.List;

/**
 * Part of the LitePal stand-in (see LitePal): a query built by {@link LitePal#where}.
 */
public class FluentQuery {
    private final String[] conditions;
    private String order;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /** SQL ORDER BY text, e.g. {@code "createTime desc"}. */
    public FluentQuery order(String order) {
        this.order = order;
        return this;
    }

    public <T> List<T> find(Class<T> type) {
        return Mapper.query(type, order, 0, false, conditions);
    }

    public <T> T findFirst(Class<T> type) {
        return findFirst(type, false);
    }

    public <T> T findFirst(Class<T> type, boolean isEager) {
        List<T> list = Mapper.query(type, order, 1, isEager, conditions);
        return list.isEmpty() ? null : list.get(0);
    }

    public int count(Class<?> type) {
        return Mapper.count(type, conditions);
    }
}
