/*
 * Response whose data is one LogBean, the year log returned after a check-in.
 */
package com.example.raccoon.dialogwidget.app.bean;

/**
 * The server's answer to a check-in: the updated log of that year.
 */
public class CheckInClickResp extends BaseResp {
    private CheckInDownloadReps.LogBean data;

    public CheckInDownloadReps.LogBean getData() {
        return data;
    }
}
