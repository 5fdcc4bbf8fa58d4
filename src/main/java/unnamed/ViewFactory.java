package unnamed;

import android.content.Context;
import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * Preview factory of a widget type (WidgetType's dataClass): a sample view of the type and the
 * view of a given widget.
 */
public interface ViewFactory {

    View createView(Context context);

    View createView(Context context, AppWidget widget);

    List<FeatureEntry> features = new ArrayList<>();

    /**
     * Fills the shared list on the first call only.
     */
    public static FeatureEntry getFeature(int index) {
        if (features.isEmpty()) {
            List<FeatureEntry> list = features;
            list.add(new FeatureEntry(0, 2131230892,"颜色"));
            StringHelper.addFeature(1,2131230912,"文字",list);
            StringHelper.addFeature(2,2131230917,"图像",list);
            StringHelper.addFeature(3,2131230911,"排列",list);
            StringHelper.addFeature(4,2131230970,"星座",list);
            StringHelper.addFeature(5,2131230927,"天气",list);
            StringHelper.addFeature(6,2131230975,"计时",list);
            StringHelper.addFeature(7,2131230959,"订阅",list);
            StringHelper.addFeature(8,2131230946,"头像",list);
            StringHelper.addFeature(9,2131230884,"快递",list);
            StringHelper.addFeature(10,2131230844,"应用",list);
            StringHelper.addFeature(11,2131230942,"好友",list);
            StringHelper.addFeature(12,2131230931,"图标",list);
            StringHelper.addFeature(13,2131230842,"计数",list);
            StringHelper.addFeature(14,2131230922,"类型",list);
            StringHelper.addFeature(15,2131230891,"说明",list);
            StringHelper.addFeature(16,2131230976,"事件",list);
            StringHelper.addFeature(17,2131230939,"通知",list);
            StringHelper.addFeature(18,2131230913,"网格",list);
            StringHelper.addFeature(19,2131230977,"进度条",list);
            StringHelper.addFeature(20,2131230928,"随机数",list);
            StringHelper.addFeature(21,2131230897,"日历",list);
            StringHelper.addFeature(22,2131230841,"时钟",list);
            StringHelper.addFeature(23,2131230905,"打卡",list);
            StringHelper.addFeature(24,2131230885,"清单",list);
            StringHelper.addFeature(25,2131230895,"粘贴板",list);
            StringHelper.addFeature(26,2131230874,"音乐",list);
            StringHelper.addFeature(27,2131230858,"形状",list);
            StringHelper.addFeature(28,2131230867,"网站",list);
            }

        // Throws IndexOutOfBoundsException for an index outside the list, so callers must stay
        // within the entries added above.
        return features.get(index);
    }

    public static class FeatureEntry {
        public int resId;
        public String label;


        public FeatureEntry(int type, int resId,  String label) {
            this.resId = resId;
            this.label = label;
        }
    }

}
