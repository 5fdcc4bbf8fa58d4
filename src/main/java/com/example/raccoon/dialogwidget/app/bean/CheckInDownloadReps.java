/*
 * Response of the download call. data holds the items and log holds the year logs. The logs are
 * not nested inside the items; they are linked by checkInItemId, so a reader must match each log
 * to its item by that id.
 */
package com.example.raccoon.dialogwidget.app.bean;

import java.util.List;

/**
 * The user's check-in items and their year logs, as downloaded from the server.
 */
public class CheckInDownloadReps extends BaseResp {
    private List<DataBean> data;
    private List<LogBean> log;

    public List<DataBean> getData() {
        return data;
    }

    public List<LogBean> getLog() {
        return log;
    }

    /**
     * One item as the server sends it; its fields line up with CheckInItem's title, status,
     * createTime and finishTime.
     */
    public static class DataBean {
        private String checkInItemId;
        private String checkInTitle;
        private int checkInStatus;
        private long checkInCreateTime;
        private long checkInFinishTime;

        public String getCheckInItemId() {
            return checkInItemId;
        }

        public String getCheckInTitle() {
            return checkInTitle;
        }

        public int getCheckInStatus() {
            return checkInStatus;
        }

        public long getCheckInCreateTime() {
            return checkInCreateTime;
        }

        public long getCheckInFinishTime() {
            return checkInFinishTime;
        }
    }

    /**
     * One year of one item's check-ins. checkInItemId ties it to a DataBean, and checkInLogId
     * identifies the log itself.
     */
    public static class LogBean {
        private String checkInLogId;
        private String checkInItemId;
        private int checkInYear;
        private String checkInLog;

        public String getCheckInLogId() {
            return checkInLogId;
        }

        public String getCheckInItemId() {
            return checkInItemId;
        }

        public int getCheckInYear() {
            return checkInYear;
        }

        public String getCheckInLog() {
            return checkInLog;
        }
    }
}
