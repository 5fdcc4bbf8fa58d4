/*
 * Stores tracking numbers with remarks as LitePal rows and returns them in the user's chosen order
 * through getList. Setters chain by returning this.
 */
package com.example.raccoon.dialogwidget.app.db;

import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

/**
 * A parcel tracking number with a remark, listed by the express widget.
 */
public class ExpressItem extends LitePalSupport {
    private long id;
    /** tracking number */
    private String num;
    private String remark;
    /** manual position (ListSortActivity) */
    private int sort;

    /** All items by manual position, then in the order they were added. */
    public static List<ExpressItem> getList() {
        // An empty where() selects every row, and id breaks ties between equal sort values. For
        // example, rows (sort 0, id 5), (sort 0, id 3) and (sort 1, id 2) come out as ids 3, 5, 2.
        return LitePal.where().order("sort asc , id asc").find(ExpressItem.class);
    }

    public long getId() {
        return id;
    }

    public String getNum() {
        return num;
    }

    public ExpressItem setNum(String num) {
        this.num = num;
        return this;
    }

    public String getRemark() {
        return remark;
    }

    public ExpressItem setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public int getSort() {
        return sort;
    }

    public ExpressItem setSort(int sort) {
        this.sort = sort;
        return this;
    }
}
