package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

/** Neutral button of the colour dialog: copies the builder's colour code. */
public class CopyColorCodeListener implements DialogInterface.OnClickListener {
    public final ColorDialogBuilder builder;

    public CopyColorCodeListener(ColorDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WidgetUtils.copyText(builder.params.mContext, builder.colorCode);
        Toast.makeText(builder.params.mContext, "已复制颜色代码：" + builder.colorCode, Toast.LENGTH_SHORT).show();
    }
}
