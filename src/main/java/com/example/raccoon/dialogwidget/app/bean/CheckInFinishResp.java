/*
 * Response carrying only the finish time, next to BaseResp's code and message.
 */
package com.example.raccoon.dialogwidget.app.bean;

/**
 * The server's answer to finishing a check-in item: when it was finished.
 */
public class CheckInFinishResp extends BaseResp {
    private long finishTime;

    public long getFinishTime() {
        return finishTime;
    }
}
