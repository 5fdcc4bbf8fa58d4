/*
 * Clears the RSS cache for the widget now open in WidgetDesignActivity by reading its link setting
 * from the static appWidget. It reports the number of removed entries through the emitter. When no
 * link is configured it throws a RuntimeException instead of emitting anything.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.RSSItem;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

import java.io.File;
import java.util.List;

import org.litepal.LitePal;

public class RssClearTask implements ResultConsumer<Integer> {

    public final RssSettingsPage owner;

    public RssClearTask(RssSettingsPage rssSettingsPage) {
        owner = rssSettingsPage;
    }


    // 删除每个已配置RSS源（以 "/#,,#/" 分隔）缓存的条目及其预览图，并发出删除数量
    @Override
    public void accept(Emitter<Integer> emitter) {
        // Blocks the calling thread for 500 ms before reading the widget setting or the database.
        SystemClock.sleep(500);
        WidgetFeature feature = WidgetDesignActivity.appWidget.getWidgetFeature();
        if (!TextUtils.isEmpty(feature.getRssLink())) {
            final String rssLink = feature.getRssLink();
            String[] links = rssLink.split("/#,,#/");
            int countDeleted = 0;
            // Splitting a non-empty setting that holds only separators yields zero links, because
            // Java drops trailing empty strings; for example "/#,,#/" alone gives length 0.
            if (links.length == 0) {
                throw new RuntimeException("未配置RSS源");
            }
            for (String link : links) {
                List<RSSItem> deleteItemList = LitePal.where("rssLink = ?", link)
                        .find(RSSItem.class);
                // Counts the rows found before they are deleted, so every matched entry is counted
                // whether or not its image file could be removed.
                countDeleted += deleteItemList.size();
                for (RSSItem deleteItem : deleteItemList) {
                    if (!TextUtils.isEmpty(deleteItem.getPreviewImg())) {
                        File f = new File(deleteItem.getPreviewImg());
                        // The boolean result of File.delete is ignored, so a missing image file
                        // does not stop the row from being deleted.
                        f.delete();
                    }
                    deleteItem.delete();
                }
            }
            // Emits the single total and then completes; with several links the count sums the
            // matches across all of them.
            emitter.onNext(countDeleted);
            emitter.onComplete();
        } else {
            throw new RuntimeException("未配置RSS源");
        }
    }
}
