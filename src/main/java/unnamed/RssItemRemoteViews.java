/*
 * Draws one RSS entry as a widget row and handles taps on it. populateViews reads widgetData, so
 * it must hold an item before that call. It fills in the title, the feed name and the publication
 * time, colours them from the widget style, and shows a cached cover image if there is one. Unless
 * the row is a preview, the entry's link is attached as click extras. onPrepareIntent later reads
 * that link back and opens it in one of two activities, chosen by a feature flag in the database.
 * onFillIntent opens the widget design screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.RSSItem;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.widget.rss.activity.RssWebActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.litepal.LitePal;

public class RssItemRemoteViews extends WidgetDataView<RSSItem> {

    /** Preview rows take no taps. */
    public boolean preview;

    public RssItemRemoteViews(Context context, AppWidget widget) {
        super(context, widget, R.layout.layout_rss_item);
    }

    public void populateViews() {
        // 获取数据库中的字段配置
        WidgetFeature features = widget.getWidgetFeature();
        WidgetStyle style = widget.getWidgetStyle();
        setTextViewText(R.id.txt_rss_item_title, widgetData.getTitle());
        setTextViewText(R.id.txt_rss_item_servername, widgetData.getRssTitle());
        // Uses the locale's date and time format, so both parts of the publication timestamp
        // appear.
        setTextViewText(R.id.txt_rss_item_pubDate,
                DateUtils.formatDateTime(context, widgetData.getPubDateTime(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE));
        setTextColorHex(R.id.txt_rss_item_title, style.getFontColor());
        setTextColorHex(R.id.txt_rss_item_servername, style.getFontColor());
        setTextColorHex(R.id.txt_rss_item_pubDate, style.getFontColor());
        // 指示器
        setStatusIndicator(style.getBubbleColor(), style.getRoundRadius());
        Intent intent = new Intent();
        // onPrepareIntent reads the link back under this same key, so the two keys must match.
        intent.putExtra("URL_INTENT_KEY", widgetData.getLink());
        // For preview rows the intent built above is dropped, so no click extras reach the row
        // container.
        if (!preview) putClickExtras(R.id.container_rss_item, intent);
        // 封面
        Bitmap cacheCover = ImageCache.getBitmapFromDir(AppPaths.cacheDir, this.widgetData.getPreviewImg());
        // The cover shows only when a cached bitmap exists and getRssLoadImg is 0; a value of 1
        // hides it even when a cached file is present.
        if (null == cacheCover || features.getRssLoadImg() != 0) {
            // GONE rather than INVISIBLE, so a row without a cover takes no space for the image.
            setViewVisibility(R.id.img_rss_cover, View.GONE);
        } else {
            setImageViewBitmap(R.id.img_rss_cover, cacheCover);
            setViewVisibility(R.id.img_rss_cover, View.VISIBLE);
        }
    }

    @Override
    public void onPrepareIntent(int oldPos, Intent oldIntent) {
        if (oldIntent != null) {
            String url = oldIntent.getStringExtra("URL_INTENT_KEY");
            if (!TextUtils.isEmpty(url)) {
                // Reloads the feature row by id rather than using the widget's copy, so the choice
                // follows the value stored when the tap happens.
                WidgetFeature features = LitePal.find(WidgetFeature.class, widget.getWidgetFeature().getId());
                // A non-zero flag opens the cached page in RssWebActivity; a zero flag hands the
                // URL to DrawboardActivity.
                if (features.getRssLoadCache() != 0) {
                    // 加载cache网页
                    Intent webIntent = new Intent(context, RssWebActivity.class);
                    // NEW_TASK is needed because the context here may not be an Activity.
                    webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    webIntent.putExtra("URL_INTENT_KEY", url);
                    webIntent.putExtra("AW_PROVIDER_WIDGET_DATA", widget);
                    context.startActivity(webIntent);
                } else {
                    DrawboardActivity.startWithUrl(context, url);
                }
            } else {
                // Reached when the intent has no link, or only an empty one.
                FrameWorkWidget.showToast(context, "不存在链接");
            }
        } else {
            FrameWorkWidget.showToast(context, "数据传递失败");
        }
    }

    @Override
    public void onFillIntent(int oldPos, Intent oldIntent) {
        // oldPos is not used; the design screen opens only when an intent arrived.
        if (null != oldIntent) {
            try {
                ActivityLauncher.registerActivity(WidgetDesignActivity.class.getName());
                Intent designIntent = new Intent()
                        .setClassName(context, WidgetDesignActivity.class.getName());
                designIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                designIntent.putExtra("AW_PROVIDER_WIDGET_DATA", widget);
                context.startActivity(designIntent);
            } catch (Exception e) {
                // Failures are printed and swallowed, so a failed launch never reaches the caller.
                e.printStackTrace();
            }
        }
    }

}
