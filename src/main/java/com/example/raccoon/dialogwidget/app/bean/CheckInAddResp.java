/*
 * Response whose data reuses the download item type, so a newly added item reads the same way as
 * downloaded ones.
 */
package com.example.raccoon.dialogwidget.app.bean;

/**
 * The server's answer to adding a check-in item: the new item.
 */
public class CheckInAddResp extends BaseResp {
    private CheckInDownloadReps.DataBean data;

    public CheckInDownloadReps.DataBean getData() {
        return data;
    }
}
