/*
 * Stores articles fetched from RSS feeds as LitePal rows, one per article, each tagged with the
 * url and title of its feed. Setters return this, so an article can be built field by field in one
 * chained expression.
 */
package com.example.raccoon.dialogwidget.app.db;

import org.litepal.crud.LitePalSupport;

/**
 * One article of an RSS feed; rssLink is the feed's url.
 */
public class RSSItem extends LitePalSupport {
    private long id;
    private String title;
    private String link;
    private String guid;
    private String description;
    /** local file of the cover image */
    private String previewImg;
    /** as given by the feed */
    private String pubDate;
    /**
     * Kept as a number beside the feed's text pubDate, so rows can be ordered or compared
     * numerically, which the text form cannot do reliably.
     */
    private long pubDateTime;
    /**
     * Articles from several feeds can share the table, and this url is what separates one feed's
     * articles from another's. WidgetFeature.rssLink holds several feed urls joined together,
     * while each item holds just one.
     */
    private String rssLink;
    private String rssTitle;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public RSSItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getLink() {
        return link;
    }

    public RSSItem setLink(String link) {
        this.link = link;
        return this;
    }

    public String getGuid() {
        return guid;
    }

    public RSSItem setGuid(String guid) {
        this.guid = guid;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public RSSItem setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getPreviewImg() {
        return previewImg;
    }

    public RSSItem setPreviewImg(String previewImg) {
        this.previewImg = previewImg;
        return this;
    }

    public String getPubDate() {
        return pubDate;
    }

    public RSSItem setPubDate(String pubDate) {
        this.pubDate = pubDate;
        return this;
    }

    public long getPubDateTime() {
        return pubDateTime;
    }

    public RSSItem setPubDateTime(long pubDateTime) {
        this.pubDateTime = pubDateTime;
        return this;
    }

    public String getRssLink() {
        return rssLink;
    }

    public RSSItem setRssLink(String rssLink) {
        this.rssLink = rssLink;
        return this;
    }

    public String getRssTitle() {
        return rssTitle;
    }

    public RSSItem setRssTitle(String rssTitle) {
        this.rssTitle = rssTitle;
        return this;
    }
}
