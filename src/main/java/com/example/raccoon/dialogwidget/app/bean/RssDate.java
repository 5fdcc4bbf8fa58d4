/*
 * Mutable result of reading a feed. A parser sets the channel fields one at a time, sizes the item
 * list, fills each RSSItem in place and adds image urls as it finds them. Both lists are created
 * once and are final, so the getters return the live lists and every change shows through them.
 */
package com.example.raccoon.dialogwidget.app.bean;

import com.example.raccoon.dialogwidget.app.db.RSSItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A parsed RSS feed: channel data, its items and the image urls found in them. resultMsg tells
 * why a fetch failed.
 */
public class RssDate {
    private String rssVersion;
    private String link;
    private String title;
    private String language;
    private String generator;
    private String lastBuildDate;
    private String pubDate;
    private String resultMsg;
    private final List<RSSItem> rssItemList = new ArrayList<>();
    private final List<String> imgList = new ArrayList<>();

    public String getRssVersion() {
        return rssVersion;
    }

    public void setRssVersion(String rssVersion) {
        this.rssVersion = rssVersion;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getGenerator() {
        return generator;
    }

    public void setGenerator(String generator) {
        this.generator = generator;
    }

    public String getLastBuildDate() {
        return lastBuildDate;
    }

    public void setLastBuildDate(String lastBuildDate) {
        this.lastBuildDate = lastBuildDate;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    /** Makes the item list hold {@code size} new items, to be filled one by one. */
    public void setRssItemListSize(int size) {
        // Clearing first drops the items of an earlier parse, so after this call the list holds
        // exactly size items. For example, size 3 gives three empty RSSItem objects, and size 0 or
        // less leaves the list empty.
        rssItemList.clear();
        for (int i = 0; i < size; i++) {
            rssItemList.add(new RSSItem());
        }
    }

    /**
     * The live list: callers fill the items made by setRssItemListSize by index.
     */
    public List<RSSItem> getRssItemList() {
        return rssItemList;
    }

    public void addImg(String img) {
        imgList.add(img);
    }

    /**
     * The live list, in the order addImg was called; duplicate urls are kept.
     */
    public List<String> getImgList() {
        return imgList;
    }
}
