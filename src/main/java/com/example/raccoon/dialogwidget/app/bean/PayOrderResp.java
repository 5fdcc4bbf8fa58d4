/*
 * Response whose data is one raw string; for WeChat the caller must parse it again as JSON.
 */
package com.example.raccoon.dialogwidget.app.bean;

/**
 * The server's answer to an order request: data is the Alipay order string, or for WeChat the
 * JSON of WxPayParam.
 */
public class PayOrderResp extends BaseResp {
    private String data;

    public String getData() {
        return data;
    }
}
