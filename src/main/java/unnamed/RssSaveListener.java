/*
 * Saves the RSS source addresses typed into a dialog. It gathers the non-empty fields and shows a
 * toast if none are filled. If any entry fails URLUtil.isNetworkUrl, it shows a toast naming the
 * first bad address. Otherwise it joins the addresses into one string, stores it on the current
 * widget feature, updates that record by its id, asks the page to refresh its data, and closes the
 * dialog.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public class RssSaveListener implements View.OnClickListener {
    public final RssCopyDialog owner;

    public RssSaveListener(RssCopyDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onClick(View view) {
        RssCopyDialog dialog = this.owner;
        DialogHandle popupDialog = dialog.dialogHandle;
        RssDialogCallback handle = (RssDialogCallback) dialog.callback;
        // Blank fields are skipped, so only filled-in addresses are validated and saved.
        ArrayList<String> arrayList = new ArrayList<>(3);
        for (EditText editText : dialog.editTexts) {
            String str = editText.getText().toString();
            if (!TextUtils.isEmpty(str)) {
                arrayList.add(str);
            }
        }
        // The dialog stays open when nothing is entered, so the user can fill in a field.
        if (arrayList.size() == 0) {
            FrameWorkWidget.showToast(handle.page.getHostContext(), "请填写RSS数据源地址");
        } else {
            Iterator<String> it = arrayList.iterator();
            while (true) {
                if (it.hasNext()) {
                    String next = it.next();
                    // Checking stops at the first invalid address, and nothing is saved in that
                    // case.
                    if (!URLUtil.isNetworkUrl(next)) {
                        FrameWorkWidget.showToast(handle.page.getHostContext(), next + "\n地址填写错误");
                        break;
                    }
                } else {
                    StringBuffer stringBuffer = new StringBuffer();
                    Iterator<String> it2 = arrayList.iterator();
                    while (it2.hasNext()) {
                        stringBuffer.append(it2.next());
                        stringBuffer.append("/#,,#/");
                    }
                    if (stringBuffer.length() != 0) {
                        stringBuffer.setLength(stringBuffer.length() - 6);
                        String rssLink = stringBuffer.toString();
                        BaseWidgetPage page = handle.page;
                        Objects.requireNonNull(page);
                        // The feature is read from the static appWidget on WidgetDesignActivity,
                        // not from the dialog or the page.
                        WidgetFeature widgetFeature = WidgetDesignActivity.appWidget.getWidgetFeature();
                        widgetFeature.setRssLink(rssLink);
                        widgetFeature.update(widgetFeature.getId());
                        page.sendDataUpdate();
                        FrameWorkWidget.showToast(page.getHostContext(), "加载数据耗时可能较长，请耐心等待...");
                        // The dialog closes only after a successful save, so a failed validation
                        // leaves it open for correction.
                        popupDialog.dismiss();
                    }
                    break;
                }
            }
        }
    }
}
