/*
 * Builds a dialog that lists RSS source entries. Tapping any entry copies its tag text through
 * WidgetUtils.copyText and shows a toast. The constructor inflates the layout, registers this
 * object as the click listener on every grandchild of the rss_1 container, and hands the view to
 * the builder through params.mView.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

/**
 * 复制RSS源dialog
 */

public class RssCopyDialog extends DialogHandle.DialogBuilder implements View.OnClickListener {
    public Button positiveButton;
    public Button negativeButton;
    public Button neutralButton;
    public EditText[] editTexts = new EditText[3];
    public ClickCallback callback;
    public DialogHandle dialogHandle;
    public Context context;

    public RssCopyDialog(Context context) {
        super(context);

        this.context = context;

        View view = View.inflate(context,R.layout.dialog_rss_dialog, null);

        editTexts[0] = view.findViewById(R.id.rss_source1);
        editTexts[1] = view.findViewById(R.id.rss_source2);
        editTexts[2] = view.findViewById(R.id.rss_source3);
        LinearLayout rssLayout = view.findViewById(R.id.rss_1);


        int rssLayoutLen = rssLayout.getChildCount();
        // Listeners are set two levels deep. Each direct child of rss_1 must be a ViewGroup or the
        // cast fails, and every child of that group becomes clickable.
        for (int i = 0;i<rssLayoutLen;i++){
            ViewGroup group = (ViewGroup) rssLayout.getChildAt(i);

            int groupLen = group.getChildCount();

            for (int j = 0; j < groupLen; j++) {
                View tmpView = group.getChildAt(j);
                tmpView.setOnClickListener(this);
            }
        }

        params.mView = view;

    }

    public interface ClickCallback {

    }

    @Override
    public void onClick(View view) {

        // Each clickable view needs a tag, because a null tag makes toString throw here.
        WidgetUtils.copyText(context, view.getTag().toString());

        FrameWorkWidget.showToast(context, "已复制RSS源地址");
    }
}
