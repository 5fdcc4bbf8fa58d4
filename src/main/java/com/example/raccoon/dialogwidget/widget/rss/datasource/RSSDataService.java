/*
 * Fetches the RSS or Atom feeds configured for a widget, stores each entry as an RSSItem row
 * through LitePal, and caches rounded preview thumbnails. onWidgetIntent drives the flow for each
 * feed URL: parseFeed builds an RssDate, deleteStaleItems drops that feed's old rows and unused
 * cached images, the new items are saved, and downloadPreviewImages fetches thumbnails. The cached
 * image files are named by the MD5 of their URL, which lets deleteStaleItems find the files that
 * downloadPreviewImages wrote. Result messages from every feed are gathered into one toast.
 */
package com.example.raccoon.dialogwidget.widget.rss.datasource;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;

import com.example.raccoon.dialogwidget.app.bean.RssDate;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.RSSItem;
import com.example.raccoon.dialogwidget.app.service.DataSourceService;
import com.example.raccoon.dialogwidget.app.utils.MD5Utils;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;
import com.microsoft.appcenter.crashes.Crashes;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.litepal.LitePal;

import unnamed.ByteSource;
import unnamed.ImageTransform;
import unnamed.HttpConnection;
import unnamed.ImageCache;
import unnamed.ExchangeFinder;
import unnamed.StringHelper;
import unnamed.WidgetUtils;
import unnamed.BitmapHolder;
import unnamed.Request;
import unnamed.ImageLoader;
import unnamed.PreviewErrorInfo;
import unnamed.HtmlElement;
import unnamed.RxPlugins;
import unnamed.RoundCornerTransform;
import unnamed.AppPaths;
import unnamed.BitmapSaver;

public class RSSDataService extends DataSourceService {

  /**
   * Corner radius in pixels for the thumbnail transform. onWidgetIntent sets it from 8dp before
   * any download, so it stays 0 until that method has run.
   */
  public int cornerRadius;

  public RSSDataService() {
    super(RSSDataService.class.getSimpleName());
  }

  /**
   * 对于要解析的每一条rss源，rss地址，rss标题，文章标题，文章地址，文章guid，文章简介，文章发布时间，文章封面
   *
   * @param RssUrl 要解析的Rss源地址
   */
  public final RssDate parseFeed(String RssUrl) throws IOException {
    // The format is chosen by which root tag is present: rss selects the RSS branch, otherwise
    // feed selects the Atom branch. A document that is not a feed returns a result message instead
    // of throwing, while a connection IOException propagates to the caller.
    RssDate rssDate = new RssDate();
    HtmlElement document = null;
    HttpConnection connection = HttpConnection.connect(RssUrl);
    HttpConnection.Settings settings = connection.settings;
    Objects.requireNonNull(settings);
    RxPlugins.isTrue(true, "Timeout milliseconds must be 0 (infinite) or greater");
    // The request timeout is fixed at 10 seconds.
    settings.timeoutMillis = 10000;
    document = connection.get();
    ArrayList<HtmlElement> rss = document.getElementsByTag("rss");
    ArrayList<HtmlElement> feed = document.getElementsByTag("feed");
    if (rss.isEmpty() && feed.isEmpty()) {
      rssDate.setResultMsg("检查到非RSS源地址：" + RssUrl);
      return rssDate;
    }

    if (!rss.isEmpty()) {
      String rssVersion = "";
      // The first rss element that has a version attribute sets the version; the version stays
      // empty if none has one.
      for (HtmlElement ele : rss) {
        if (ele.hasAttr("version")) {
          rssVersion = ele.attr("version");
          break;
        }
      }
      rssDate.setRssVersion(rssVersion);

      // An rss root without a channel element is reported the same way as a non-feed document.
      HtmlElement channel = document.getElementByTag("channel");
      if (channel == null) {
        rssDate.setResultMsg("检查到非RSS源地址：" + RssUrl);
        return rssDate;
      }
      rssDate.setLink(getNodeText(channel.getElementByTag("link")));
      rssDate.setTitle(getNodeText(channel.getElementByTag("title")));
      rssDate.setLanguage(getNodeText(channel.getElementByTag("language")));
      rssDate.setGenerator(getNodeText(channel.getElementByTag("generator")));
      rssDate.setLastBuildDate(getNodeText(channel.getElementByTag("lastBuildDate")));
      rssDate.setPubDate(getNodeText(channel.getElementByTag("pubDate")));

      // Items are gathered from the whole document. The loop indexes getRssItemList() up to
      // size-1, so it relies on setRssItemListSize having filled the list with that many items.
      ArrayList<HtmlElement> items = document.getElementsByTag("item");
      int size = items.size();
      rssDate.setRssItemListSize(size);
      for (int i = 0; i < size; i++) {
        HtmlElement item = items.get(i);
        RSSItem rssItem = rssDate.getRssItemList().get(i);
        rssItem.setRssLink(RssUrl);
        rssItem.setRssTitle(rssDate.getTitle());
        rssItem.setTitle(getNodeText(item.getElementByTag("title")));
        rssItem.setLink(getNodeText(item.getElementByTag("link")));
        rssItem.setGuid(getNodeText(item.getElementByTag("guid")));
        rssItem.setDescription(getNodeText(item.getElementByTag("description")));
        // extractFirstImage returns null when the description has no img tag, so previewImg and
        // the image list can hold null.
        String imgUrlFromDescription = extractFirstImage(rssItem.getDescription());

        rssItem.setPreviewImg(imgUrlFromDescription);
        rssDate.addImg(rssItem.getPreviewImg());
        rssItem.setPubDate(getNodeText(item.getElementByTag("pubDate")));
        // If the date string cannot be parsed, the exception is only logged and pubDateTime keeps
        // its prior value; onWidgetIntent later replaces a zero value.
        try {
          rssItem.setPubDateTime(new Date(rssItem.getPubDate()).getTime());
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    } else {// Atom 格式
      // Atom has no version attribute, so "1.0" is fixed here and the feed URL is used as the
      // link. Each entry's id serves as both link and guid, content serves as the description and
      // updated serves as the publish date.
      rssDate.setRssVersion("1.0");
      rssDate.setLink(RssUrl);
      rssDate.setTitle(getNodeText(document.getElementByTag("title")));
      rssDate.setLastBuildDate(getNodeText(document.getElementByTag("updated")));
      ArrayList<HtmlElement> entrys = document.getElementsByTag("entry");
      int size = entrys.size();
      rssDate.setRssItemListSize(size);
      for (int i = 0; i < size; i++) {
        HtmlElement item = entrys.get(i);
        RSSItem rssItem = rssDate.getRssItemList().get(i);

        rssItem.setRssLink(RssUrl);
        rssItem.setRssTitle(rssDate.getTitle());

        rssItem.setTitle(getNodeText(item.getElementByTag("title")));
        rssItem.setLink(getNodeText(item.getElementByTag("id")));
        rssItem.setGuid(getNodeText(item.getElementByTag("id")));
        rssItem.setDescription(getNodeText(item.getElementByTag("content")));
        String imgUrlFromDescription = extractFirstImage(rssItem.getDescription());

        rssItem.setPreviewImg(imgUrlFromDescription);
        rssDate.addImg(rssItem.getPreviewImg());
        rssItem.setPubDate(getNodeText(item.getElementByTag("updated")));
        try {
          rssItem.setPubDateTime(new Date(rssItem.getPubDate()).getTime());
        } catch (Exception e) {
          e.printStackTrace();
        }

      }
    }

    return rssDate;
  }

  /**
   * The outer regex matches img tags, and each matched tag is appended to a comma-joined string.
   * The inner regex rescans that whole string every time, so earlier src values are added again,
   * but only the first is returned. For example, <img src="a.png"> yields a.png because the lazy
   * group stops at the closing quote.
   */
  public String extractFirstImage(String html) {
    String img = "";
    ArrayList<String> imgList = new ArrayList<>();
    Pattern pattern;
    Matcher matcher;
    String patternStr = "<img.*src\\s*=\\s*(.*?)[^>]*?>";
    pattern = Pattern.compile(patternStr, Pattern.CASE_INSENSITIVE);
    matcher = pattern.matcher(html);
    while (matcher.find()) {
      img = StringHelper.withSeparator(img, ",").append(matcher.group()).toString();
      String src = img;
      Pattern patternSrc = Pattern.compile("src\\s*=\\s*\"?(.*?)(\"|>|\\s+)");
      Matcher matcherSrc = patternSrc.matcher(src);
      while (matcherSrc.find()) {
        src = matcherSrc.group(1);
        imgList.add(src);
      }
    }

    return imgList.size() == 0 ? null : imgList.get(0);
  }

  /**
   * A missing tag maps to "" rather than null, so callers such as extractFirstImage always receive
   * a string.
   */
  public final String getNodeText(HtmlElement item) {
    if (item == null) {
      return "";
    }
    return item.text();
  }

  /**
   * Collects the preview URLs of this feed's stored rows and removes each one that the fresh parse
   * still references. The cache files of the remaining URLs are deleted. This must run before
   * onWidgetIntent saves the new items, because the final deleteAll also removes every row with
   * this rssLink and every row with an empty rssLink.
   */
  public final void deleteStaleItems(RssDate rssDate, String rssLink) {
    List<RSSItem> rssItems =
      LitePal.where("rssLink = ?", rssLink).find(RSSItem.class);
    ArrayList<String> deletePreviewImgS = new ArrayList<>(rssItems.size());
    for (RSSItem i : rssItems) {
      if (!TextUtils.isEmpty(i.getPreviewImg())) {
        deletePreviewImgS.add(i.getPreviewImg());
      }
    }
    for (String s : rssDate.getImgList()) {
      deletePreviewImgS.remove(s);
    }
    for (String imgUrl : deletePreviewImgS) {
      String fileName = MD5Utils.encryptionMD5(imgUrl.getBytes());
      File file = new File(AppPaths.cacheDir, fileName);
      file.delete();
    }

    LitePal.deleteAll(RSSItem.class, "rssLink = ?", "");
    LitePal.deleteAll(RSSItem.class, "rssLink = ?", rssLink);
  }

  /**
   * Downloads only when rssLoadImg is 0. URLs that are empty, that don't start with "http" (which
   * also covers https), or whose MD5-named file already exists are skipped. Each image gets its
   * own client with 8-second connect and read timeouts.
   */
  public final void downloadPreviewImages(AppWidget appWidget, List<RSSItem> rssItems) {
    if (appWidget.getWidgetFeature().getRssLoadImg() != 0) {
      return;
    }
    int size = rssItems.size();
    for (int i = 0; i < size; i++) {
      RSSItem rssItem = rssItems.get(i);
      String previewImg = rssItem.getPreviewImg();
      if (TextUtils.isEmpty(previewImg) || !previewImg.startsWith("http")) {
        continue;
      }
      String fileName = MD5Utils.encryptionMD5(previewImg.getBytes());
      File file = new File(AppPaths.cacheDir, fileName);
      if (file.exists()) {
        continue;
      }
      ExchangeFinder client;
      ExchangeFinder.Builder builder = new ExchangeFinder.Builder();
      TimeUnit unit = TimeUnit.SECONDS;
      builder.connectTimeout = ByteSource.checkDuration("timeout", 8L, unit);
      builder.readTimeout = ByteSource.checkDuration("timeout", 8L, unit);
      client = new ExchangeFinder(builder);
      try {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(previewImg);
        Request request = requestBuilder.build();
        // 通过execute()方法获得请求响应，读取响应体的输入流
        InputStream is = client.newCall(request).execute().body.byteStream();
        // The whole response body is buffered in memory so the loader can decode it from a byte
        // array.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] tmp = new byte[1024];
        int len;
        while ((len = is.read(tmp)) != -1) {
          bos.write(tmp, 0, len);
        }
        bos.close();
        // 拿到byte数组
        byte[] data = bos.toByteArray();
        // get() blocks until the image is decoded, resized to 250x250 and given rounded corners.
        BitmapHolder bitmapHolder = ImageLoader.with(this).asBitmap()
          .load(data)
          .transform(new ImageTransform(),
            new RoundCornerTransform(cornerRadius))
          .size(250, 250)
          .submit();
        Bitmap bitmap = bitmapHolder.get();
        if (bitmap != null) {
          LruCache<String, Bitmap> cache = ImageCache.bitmapCache;
          // The bitmap is keyed by the same MD5 as its file, so the in-memory cache and the disk
          // cache agree.
          ImageCache.bitmapCache.put(MD5Utils.encryptionMD5(previewImg.getBytes()), bitmap);
          BitmapSaver.save(bitmap, file, Bitmap.CompressFormat.PNG, 100);
        }
      } catch (Exception e) {
        // Any failure, including a network or decode error, is reported with the image URL, and
        // the loop moves on to the next item.
        PreviewErrorInfo errorInfo = new PreviewErrorInfo(this, previewImg);
        // 上报已处理的异常
        Crashes.trackError(e, errorInfo, null);
      }

    }
  }

  @Override
  public void onWidgetIntent(Intent intent) {
    cornerRadius = WidgetUtils.dpToPx(this, 8.0F);
    // 如果RSS源地址为空，更新下界面并Toast提示一下
    FrameWorkWidget.updateWidgetView(this, appWidget);
    // With no feed configured, the toast appears only for an update where updateToast is set. The
    // view is still refreshed.
    if (TextUtils.isEmpty(widgetFeature.getRssLink())) {
      if (updateToast) {
        FrameWorkWidget.showToast(this, "未配置RSS源地址");
      }
      FrameWorkWidget.updateWidgetView(this, appWidget);
      return;
    }

    // A routine update (no toast) fetches only once rssUpdateRate minutes have passed since the last.
    if (!updateToast && StringHelper.now() - appWidget.getUpdateTime() < widgetFeature.getRssUpdateRate() * 60000L) {
      return;
    }
    // The separator contains no regex metacharacters, so split treats it literally.
    String[] rssLinks = widgetFeature.getRssLink().split("/#,,#/");
    StringBuilder result = new StringBuilder();
    int rssCount = 0;
    for (String RssUrl : rssLinks) {

      RssDate rssDate;
      try {
        // An IOException affects only this feed: it records a failure message and the loop
        // continues. Other exceptions leave the method.
        rssDate = parseFeed(RssUrl);
        deleteStaleItems(rssDate, RssUrl);
        List<RSSItem> rssItems = rssDate.getRssItemList();
        Date nowDate = new Date();
        int size = rssItems.size();
        for (int i = 0; i < size; i++) {
          RSSItem rssItem = rssItems.get(i);
          if (rssItem.getPubDateTime() == 0) {
            // Items without a date get synthetic times that decrease with their position. For
            // example, with size 3 the items get now+3, now+2 and now+1, so sorting by time keeps
            // the feed's own order.
            rssItem.setPubDateTime(nowDate.getTime() + size - i);
          }
          if (TextUtils.isEmpty(rssItem.getGuid())) {
            // A missing guid falls back to the link.
            rssItem.setGuid(rssItem.getLink());
          }
          rssItem.save();
        }
        downloadPreviewImages(appWidget, rssDate.getRssItemList());
        // The update time advances only after a feed succeeds, so if every feed fails the next
        // routine call is not throttled.
        appWidget.setUpdateTime(new Date().getTime());
        appWidget.update(appWidget.getId());
        }catch (IOException e) {
        e.printStackTrace();
        rssDate = new RssDate();
        rssDate.setResultMsg("源:" + RssUrl + "\n订阅失败");
      }

      // The count adds the items parsed from each feed and appears in the final toast.
      rssCount += rssDate.getRssItemList().size();
      if (!TextUtils.isEmpty(rssDate.getResultMsg())) {
        result.append(rssDate.getResultMsg());
        result.append("\n");
      }
    }
    showToast(result.append(String.format(Locale.getDefault(), "重新获取%d条新数据", rssCount)).toString());
    FrameWorkWidget.updateWidgetView(this, appWidget);
  }

}
