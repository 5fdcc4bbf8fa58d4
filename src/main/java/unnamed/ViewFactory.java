/*
 * Lets a widget type build either a sample preview view or the view for a stored AppWidget, and
 * keeps a shared table of feature tabs. getFeature fills that shared list on the first call, while
 * it is still empty, by adding the first entry itself and the rest through
 * StringHelper.addFeature. It then returns the entry at the requested list position. Later calls
 * skip the fill and read from the entries already added.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * Preview factory of a widget type (WidgetType's dataClass): a sample view of the type and the
 * view of a given widget.
 */
public interface ViewFactory {

    /**
     * Sample view of the widget type, built without a particular widget.
     */
    View createView(Context context);

    /**
     * View built for the given stored widget.
     */
    View createView(Context context, AppWidget widget);

    /**
     * Interface fields are implicitly public static final, so this one mutable list is shared by
     * every caller; getFeature fills it, not this declaration.
     */
    List<FeatureEntry> features = new ArrayList<>();

    /**
     * Fills the shared list on the first call only.
     */
    public static FeatureEntry getFeature(int index) {
        // The empty check is the only guard, so the fill runs on the first call and any later call
        // reuses the existing entries.
        if (features.isEmpty()) {
            List<FeatureEntry> list = features;
            // The first entry is added directly. The others pass the same list to
            // StringHelper.addFeature, with the position number first, then the icon and the
            // label.
            list.add(new FeatureEntry(0, R.drawable.ic_tab_color,"颜色"));
            StringHelper.addFeature(1,R.drawable.ic_tab_text,"文字",list);
            StringHelper.addFeature(2,R.drawable.ic_tab_image,"图像",list);
            StringHelper.addFeature(3,R.drawable.ic_tab_arrange,"排列",list);
            StringHelper.addFeature(4,R.drawable.ic_tab_constellation,"星座",list);
            StringHelper.addFeature(5,R.drawable.ic_tab_weather,"天气",list);
            StringHelper.addFeature(6,R.drawable.ic_tab_timer,"计时",list);
            StringHelper.addFeature(7,R.drawable.ic_tab_subscribe,"订阅",list);
            StringHelper.addFeature(8,R.drawable.ic_tab_avatar,"头像",list);
            StringHelper.addFeature(9,R.drawable.ic_express,"快递",list);
            StringHelper.addFeature(10,R.drawable.ic_tab_app,"应用",list);
            StringHelper.addFeature(11,R.drawable.ic_tab_friend,"好友",list);
            StringHelper.addFeature(12,R.drawable.ic_icons,"图标",list);
            StringHelper.addFeature(13,R.drawable.ic_tab_count,"计数",list);
            StringHelper.addFeature(14,R.drawable.ic_tab_type,"类型",list);
            StringHelper.addFeature(15,R.drawable.ic_tab_help,"说明",list);
            StringHelper.addFeature(16,R.drawable.ic_tab_event,"事件",list);
            StringHelper.addFeature(17,R.drawable.ic_tab_notification,"通知",list);
            StringHelper.addFeature(18,R.drawable.ic_tab_grid,"网格",list);
            StringHelper.addFeature(19,R.drawable.ic_tab_progress,"进度条",list);
            StringHelper.addFeature(20,R.drawable.ic_tab_random,"随机数",list);
            StringHelper.addFeature(21,R.drawable.ic_tab_calendar,"日历",list);
            StringHelper.addFeature(22,R.drawable.ic_tab_clock,"时钟",list);
            StringHelper.addFeature(23,R.drawable.ic_tab_checkin,"打卡",list);
            StringHelper.addFeature(24,R.drawable.ic_tab_list,"清单",list);
            StringHelper.addFeature(25,R.drawable.ic_tab_clipboard,"粘贴板",list);
            StringHelper.addFeature(26,R.drawable.ic_tab_music,"音乐",list);
            StringHelper.addFeature(27,R.drawable.ic_tab_shape,"形状",list);
            StringHelper.addFeature(28,R.drawable.ic_website,"网站",list);
            }

        // Looks up by list position; an index outside the list size makes get throw
        // IndexOutOfBoundsException.
        return features.get(index);
    }

    /**
     * Drawable resource id and display label for one feature tab.
     */
    public static class FeatureEntry {
        public int resId;
        public String label;


        public FeatureEntry(int type, int resId,  String label) {
            this.resId = resId;
            this.label = label;
        }
    }

}
