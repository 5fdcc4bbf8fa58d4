/*
 * Records a tagged log line and its creation time as a LitePal row.
 */
package com.example.raccoon.dialogwidget.app.db;

import org.litepal.crud.LitePalSupport;

/**
 * A log line kept in its own table; MainHomeFragment clears the table.
 */
public class SystemLog extends LitePalSupport {
    private long id;
    private String tag;
    private String content;
    /**
     * Set when the object is built, not when it is saved. A line built early and saved later keeps
     * the earlier time, and setCreateTime replaces it.
     */
    private long createTime = System.currentTimeMillis();

    public long getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
