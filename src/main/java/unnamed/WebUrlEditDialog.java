/*
 * Settings section for changing the web page URL of the widget being designed. bindView makes the
 * set-URL control open an input dialog that has confirm, cancel and clipboard buttons and is
 * prefilled with the stored URL. Confirming saves a non-empty URL to the widget's feature record
 * and pushes the change through sendDataUpdate. It also drops the web view cached for that
 * widget's id.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.web.service.WebDataSource;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class WebUrlEditDialog extends SettingSectionPage implements View.OnClickListener {

    public WebUrlEditDialog(WidgetConfigFragment.Payload widgetConfigFragment) {
        super(widgetConfigFragment);
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.web_dialog_set_url).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        InputDialog dialog = new InputDialog(getHostContext());
        dialog.params.mPositiveButtonText = "确认";
        dialog.params.mPositiveButtonListener = null;
        dialog.params.mNegativeButtonText = "取消";
        dialog.params.mNegativeButtonListener = null;
        dialog.params.mNeutralButtonText = "剪切板填入";
        dialog.params.mNeutralButtonListener = null;
        InputDialog.InputDialogListener listener = new InputDialog.InputDialogListener() {
            @Override
            public void configureInput(EditText editText) {
                editText.setHint("例如：www.guge.com");
                WidgetFeature feature = WidgetDesignActivity.appWidget.getWidgetFeature();
                // Prefills the field with the stored URL; a null or empty value leaves the field
                // blank, so the hint shows.
                editText.setText(feature.getWebViewUrl());
            }


            @Override
            public void onShow(DialogHandle dialog, EditText editText) {
                // Replaces anything typed in the field with the current clipboard text and leaves
                // the dialog open.
                String text = WidgetUtils.getClipboardText(WebUrlEditDialog.this.getHostContext());
                editText.setText(text);
            }

            @Override
            public void onConfirm(DialogHandle dialog, EditText editText) {
                String url = editText.getText().toString();
                // An empty field shows a toast and keeps the dialog open, and nothing is saved.
                if (TextUtils.isEmpty(url)) {
                    FrameWorkWidget.showToast(WebUrlEditDialog.this.getHostContext(), "请填写网站url地址");
                } else {
                    WidgetFeature feature = WidgetDesignActivity.appWidget.getWidgetFeature();
                    feature.setWebViewUrl(url);
                    feature.update(feature.getId());
                    WebUrlEditDialog.this.sendDataUpdate();
                    // Discards the web view cached under this widget's id, since that view was
                    // built before the URL changed.
                    WebDataSource.webViews.remove(WidgetDesignActivity.appWidget.getAppWidgetId());
                    FrameWorkWidget.showToast(WebUrlEditDialog.this.getHostContext(), "正在刷新页面，请稍等......");
                    dialog.dismiss();
                }
            }

            @Override
            public void onCancel(DialogHandle dialog, EditText editText) {
                // Cancel only closes the dialog; the stored URL is not changed.
                dialog.dismiss();
            }

            @Override
            public void onDismiss(DialogInterface dialogInterface) {}
        };
        dialog.listener = listener;
        // Called directly before show, so the field already holds the stored URL when the dialog
        // appears; dialog.inputField must therefore exist at this point.
        listener.configureInput(dialog.inputField);
        dialog.show();
    }

    @Override
    public int getLayoutId() {
        // This layout must contain the web_dialog_set_url view that bindView looks up.
        return R.layout.dialog_item_web_set;
    }
}
