/*
 * Dialog button handler that copies the colour code to the clipboard through WidgetUtils.copyText
 * and confirms it in a short toast.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

/** "复制颜色代码" button of MdColorActivity's apply dialog: copies the dialog's colour code. */
public class CopyColorCodeListener implements DialogInterface.OnClickListener {
    public final ColorDialogBuilder builder;

    public CopyColorCodeListener(ColorDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Context context = builder.params.mContext;
        // colorCode is read from the builder at click time, so the value copied is whatever the
        // builder holds when the button is pressed.
        WidgetUtils.copyText(context, builder.colorCode);
        Toast.makeText(context, "已复制颜色代码：" + builder.colorCode, Toast.LENGTH_SHORT).show();
    }
}
