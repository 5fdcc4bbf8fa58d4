/*
 * A payment callback that keeps the DialogHost given at construction and adds no methods.
 */
package unnamed;

import com.example.raccoon.dialogwidget.wxapi.WXPayEntryActivity;

public class PayEntryCallbackImpl implements WXPayEntryActivity.PayCallback{

    public final DialogHost presenter;

    public PayEntryCallbackImpl(DialogHost presenter){
        this.presenter = presenter;
    }

}
