/*
 * Builds one parcel list row as RemoteViews. bindContent fills in the remark, the tracking number
 * and a fixed prompt, hides the time, and colours the text and icon from the widget style. A
 * normal row carries its tracking number as a click extra. onPrepareIntent uses that number to
 * open the tracking web page in DrawboardActivity, and onFillIntent calls openDesigner for the
 * widget.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.ExpressItem;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/**
 * One parcel row: remark and tracking number; a tap opens the tracking page of that number. A
 * selected row (the designer's sample) is drawn in the accent colour and takes no taps.
 */
public class ExpressRowBuilder extends WidgetDataView<ExpressItem> {

    public boolean selected;
    public ExpressItem item;

    public ExpressRowBuilder(Context context, AppWidget widget) {
        super(context, widget, R.layout.widget_item_express);
    }

    public void bindContent() {
        WidgetStyle style = widget.getWidgetStyle();
        // An empty or null remark shows a default label instead of a blank line.
        setTextViewText(R.id.tv_express_remark, TextUtils.isEmpty(item.getRemark()) ? "快递" : item.getRemark());
        setTextViewText(R.id.tv_express_num, item.getNum());
        setTextViewText(R.id.tv_express_state, "点击查询物流");
        setViewVisibility(R.id.tv_express_time, View.GONE);
        // Only the remark and the icon switch to the bubble colour when the row is selected; the
        // number and the prompt always keep the font colour.
        String color = selected ? style.getBubbleColor() : style.getFontColor();
        setTextColorHex(R.id.tv_express_remark, color);
        setTextColorHex(R.id.tv_express_num, style.getFontColor());
        setTextColorHex(R.id.tv_express_state, style.getFontColor());
        setTintedIcon(context, R.id.iv_express_icon, R.mipmap.kufk_tj_ic, color);
        if (!selected) {
            Intent intent = new Intent();
            intent.putExtra("EXPRESS_NUM", item.getNum());
            putClickExtras(R.id.ll_express_item, intent);
        }
    }

    @Override
    public void onPrepareIntent(int viewId, Intent intent) {
        String num = intent.getStringExtra("EXPRESS_NUM");
        // An intent without a number, such as one from the unclickable sample row, opens nothing.
        if (!TextUtils.isEmpty(num)) {
            DrawboardActivity.startWithUrl(context, String.format("https://m.kuaidi100.com/app/query/?nu=%s&coname=xxx", num));
        }
    }

    @Override
    public void onFillIntent(int viewId, Intent intent) {
        openDesigner(context, widget);
    }
}
