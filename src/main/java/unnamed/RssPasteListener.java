/*
 * Pastes the clipboard text into the first empty address field of an RssCopyDialog when its button
 * is clicked, and shows a toast instead when the clipboard text is null or empty.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

/**
 * The RSS address dialog's paste button: the clipboard text goes into the first empty address.
 */
public class RssPasteListener implements View.OnClickListener {
    public final RssCopyDialog owner;

    public RssPasteListener(RssCopyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String text = WidgetUtils.getClipboardText(owner.context);
        if (TextUtils.isEmpty(text)) {
            FrameWorkWidget.showToast(owner.context, "剪贴板没有任何内容");
            return;
        }
        // Fields are tried in owner.editTexts order; filled fields are never overwritten, and if
        // none is empty the click does nothing.
        for (EditText editText : owner.editTexts) {
            if (TextUtils.isEmpty(editText.getText())) {
                editText.setText(text);
                return;
            }
        }
    }
}
