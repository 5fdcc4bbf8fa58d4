/*
 * Holds the content and behaviour settings of one home screen widget as a LitePal row, with a
 * nested LeftChatData for the other side of the chat widget. Each widget kind reads only the
 * fields it needs, and the rest keep their defaults. writeToParcel flattens the object into a
 * Parcel, and the parcel constructor rebuilds it by reading the fields in exactly the order they
 * were written. Defaults from the field initialisers hold only for objects made with the
 * no-argument constructor; a parcel copy takes every value from the parcel.
 */
package com.example.raccoon.dialogwidget.app.db;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.LitePalSupport;

import java.util.UUID;

/**
 * What one home screen widget shows and does (texts, apps, feeds, dates), linked one-to-one
 * from AppWidget. Parcelable so that it travels inside an AppWidget extra.
 */
public class WidgetFeature extends LitePalSupport implements Parcelable {
    /**
     * Row key set by LitePal on save, and 0 before that. It travels through the parcel, so a
     * rebuilt copy still carries the same row's id.
     */
    private int id;
    /** main text of most widgets */
    private String chatContent;
    /** apps launched on click */
    private String appPkgName;
    /**
     * These package names for the date, time, weather and music parts start null, since they have
     * no initialiser.
     */
    private String dateAppPkgName;
    private String timeAppPkgName;
    private String weatherAppPkgName;
    private String musicAppPkgName;
    /**
     * Pattern with a single %s slot. The default passes its argument through unchanged, so "%s"
     * with "2h" gives "2h".
     */
    private String appUsageFormat = "%s";
    /**
     * Starts at 0, so an unset widget holds year 0, and the month beside it, also 0, means
     * January.
     */
    private int calendarYear;
    /** Calendar.MONTH, 0-based */
    private int calendarMonth;
    private String city;
    private String cityId;
    /** ms */
    private long weatherUpdateTime;
    /** guid of this widget's ClipboardItem rows, its own from the start */
    private String clipboardId = UUID.randomUUID().toString();
    /** guid of this widget's ToDoItem rows, its own from the start */
    private String todoId = UUID.randomUUID().toString();
    /** SimpleDateFormat pattern */
    private String clockFormat = "MM/dd HH:mm";
    private String constellation;
    private String expressNum;
    private String nick;
    /**
     * Counter value, starting at 0. This class applies no bounds, so the value can go negative or
     * wrap like any int.
     */
    private int countNum;
    /** 0 shows the buttons */
    private int countBtnShow;
    /**
     * Pattern with a single %d slot; with the default, a count of 12 shows as "12".
     */
    private String countFormatText = "%d";
    private String summaryText;
    /** comma-joined types; all of HitokotoTypePicker's at first */
    private String hitokotoType = "a,b,c,d,e,f,g,h,i,j,k,l";
    private String hitokotoAnother;
    /** 1: images of a directory */
    private int imgShowMode;
    private String musicTitle;
    /** 0 shows the album */
    private int showAlbum;
    /**
     * On an object from the no-argument constructor this is a new LeftChatData with its default
     * colours, not null. After a parcel round trip it is whatever was written, and writeParcelable
     * accepts null, so a null that was written comes back as null.
     */
    private LeftChatData otherChatData = new LeftChatData();
    private String packageName;
    private String quickStartItems;
    /**
     * Both bounds start at 0 and are set independently. This class does not check that start stays
     * at or below end.
     */
    private int randomStart;
    private int randomEnd;
    /** feed urls joined by "/#,,#/" */
    private String rssLink;
    /** 0 sync, 1 cache */
    private int rssLoadCache;
    private int rssLoadImg;
    /** 0 shows the title */
    private int rssTitleShow;
    /** minutes, one of RssUpdateRateItem's tags */
    private int rssUpdateRate = 30;
    /** ms */
    private long timeTargetDate;
    private int timeDayNum;
    private String timeFormatText;
    private int timeListSort;
    /** 1 manual, 2 auto */
    private int updateType;
    private String webViewUrl;
    private String pSiteLeftText;
    private String pSiteRightText;

    public int getId() {
        return id;
    }

    public String getChatContent() {
        return chatContent;
    }

    public void setChatContent(String chatContent) {
        this.chatContent = chatContent;
    }

    public String getAppPkgName() {
        return appPkgName;
    }

    public void setAppPkgName(String appPkgName) {
        this.appPkgName = appPkgName;
    }

    public String getDateAppPkgName() {
        return dateAppPkgName;
    }

    public void setDateAppPkgName(String dateAppPkgName) {
        this.dateAppPkgName = dateAppPkgName;
    }

    public String getTimeAppPkgName() {
        return timeAppPkgName;
    }

    public void setTimeAppPkgName(String timeAppPkgName) {
        this.timeAppPkgName = timeAppPkgName;
    }

    public String getWeatherAppPkgName() {
        return weatherAppPkgName;
    }

    public void setWeatherAppPkgName(String weatherAppPkgName) {
        this.weatherAppPkgName = weatherAppPkgName;
    }

    public String getMusicAppPkgName() {
        return musicAppPkgName;
    }

    public void setMusicAppPkgName(String musicAppPkgName) {
        this.musicAppPkgName = musicAppPkgName;
    }

    public String getAppUsageFormat() {
        return appUsageFormat;
    }

    public void setAppUsageFormat(String appUsageFormat) {
        this.appUsageFormat = appUsageFormat;
    }

    public int getCalendarYear() {
        return calendarYear;
    }

    public void setCalendarYear(int calendarYear) {
        this.calendarYear = calendarYear;
    }

    public int getCalendarMonth() {
        return calendarMonth;
    }

    public void setCalendarMonth(int calendarMonth) {
        this.calendarMonth = calendarMonth;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public long getWeatherUpdateTime() {
        return weatherUpdateTime;
    }

    public void setWeatherUpdateTime(long weatherUpdateTime) {
        this.weatherUpdateTime = weatherUpdateTime;
    }

    public String getClipboardId() {
        return clipboardId;
    }

    public void setClipboardId(String clipboardId) {
        this.clipboardId = clipboardId;
    }

    public String getTodoId() {
        return todoId;
    }

    public void setTodoId(String todoId) {
        this.todoId = todoId;
    }

    public String getClockFormat() {
        return clockFormat;
    }

    public void setClockFormat(String clockFormat) {
        this.clockFormat = clockFormat;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getExpressNum() {
        return expressNum;
    }

    public void setExpressNum(String expressNum) {
        this.expressNum = expressNum;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getCountNum() {
        return countNum;
    }

    public void setCountNum(int countNum) {
        this.countNum = countNum;
    }

    public int getCountBtnShow() {
        return countBtnShow;
    }

    public void setCountBtnShow(int countBtnShow) {
        this.countBtnShow = countBtnShow;
    }

    public String getCountFormatText() {
        return countFormatText;
    }

    public void setCountFormatText(String countFormatText) {
        this.countFormatText = countFormatText;
    }

    public String getSummaryText() {
        return summaryText;
    }

    public void setSummaryText(String summaryText) {
        this.summaryText = summaryText;
    }

    public String getHitokotoType() {
        return hitokotoType;
    }

    public void setHitokotoType(String hitokotoType) {
        this.hitokotoType = hitokotoType;
    }

    public String getHitokotoAnother() {
        return hitokotoAnother;
    }

    public void setHitokotoAnother(String hitokotoAnother) {
        this.hitokotoAnother = hitokotoAnother;
    }

    public int getImgShowMode() {
        return imgShowMode;
    }

    public void setImgShowMode(int imgShowMode) {
        this.imgShowMode = imgShowMode;
    }

    public String getMusicTitle() {
        return musicTitle;
    }

    public void setMusicTitle(String musicTitle) {
        this.musicTitle = musicTitle;
    }

    public int getShowAlbum() {
        return showAlbum;
    }

    public void setShowAlbum(int showAlbum) {
        this.showAlbum = showAlbum;
    }

    public LeftChatData getOtherChatData() {
        return otherChatData;
    }

    public void setOtherChatData(LeftChatData otherChatData) {
        this.otherChatData = otherChatData;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getQuickStartItems() {
        return quickStartItems;
    }

    public void setQuickStartItems(String quickStartItems) {
        this.quickStartItems = quickStartItems;
    }

    public int getRandomStart() {
        return randomStart;
    }

    public void setRandomStart(int randomStart) {
        this.randomStart = randomStart;
    }

    public int getRandomEnd() {
        return randomEnd;
    }

    public void setRandomEnd(int randomEnd) {
        this.randomEnd = randomEnd;
    }

    public String getRssLink() {
        return rssLink;
    }

    public void setRssLink(String rssLink) {
        this.rssLink = rssLink;
    }

    public int getRssLoadCache() {
        return rssLoadCache;
    }

    public void setRssLoadCache(int rssLoadCache) {
        this.rssLoadCache = rssLoadCache;
    }

    public int getRssLoadImg() {
        return rssLoadImg;
    }

    public void setRssLoadImg(int rssLoadImg) {
        this.rssLoadImg = rssLoadImg;
    }

    public int getRssTitleShow() {
        return rssTitleShow;
    }

    public void setRssTitleShow(int rssTitleShow) {
        this.rssTitleShow = rssTitleShow;
    }

    public int getRssUpdateRate() {
        return rssUpdateRate;
    }

    public void setRssUpdateRate(int rssUpdateRate) {
        this.rssUpdateRate = rssUpdateRate;
    }

    public long getTimeTargetDate() {
        return timeTargetDate;
    }

    public void setTimeTargetDate(long timeTargetDate) {
        this.timeTargetDate = timeTargetDate;
    }

    public int getTimeDayNum() {
        return timeDayNum;
    }

    public void setTimeDayNum(int timeDayNum) {
        this.timeDayNum = timeDayNum;
    }

    public String getTimeFormatText() {
        return timeFormatText;
    }

    public void setTimeFormatText(String timeFormatText) {
        this.timeFormatText = timeFormatText;
    }

    public int getTimeListSort() {
        return timeListSort;
    }

    public void setTimeListSort(int timeListSort) {
        this.timeListSort = timeListSort;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public String getWebViewUrl() {
        return webViewUrl;
    }

    public void setWebViewUrl(String webViewUrl) {
        this.webViewUrl = webViewUrl;
    }

    public String getpSiteLeftText() {
        return pSiteLeftText;
    }

    public void setpSiteLeftText(String pSiteLeftText) {
        this.pSiteLeftText = pSiteLeftText;
    }

    public String getpSiteRightText() {
        return pSiteRightText;
    }

    public void setpSiteRightText(String pSiteRightText) {
        this.pSiteRightText = pSiteRightText;
    }

    public WidgetFeature() {
    }

    /**
     * Field initialisers run before this body, so a fresh UUID pair and a new LeftChatData are
     * created and then overwritten. Reads follow writeToParcel one for one and must use the same
     * type for each field. Reading an int where a long was written shifts every later field.
     */
    protected WidgetFeature(Parcel in) {
        id = in.readInt();
        chatContent = in.readString();
        appPkgName = in.readString();
        dateAppPkgName = in.readString();
        timeAppPkgName = in.readString();
        weatherAppPkgName = in.readString();
        musicAppPkgName = in.readString();
        appUsageFormat = in.readString();
        calendarYear = in.readInt();
        calendarMonth = in.readInt();
        city = in.readString();
        cityId = in.readString();
        weatherUpdateTime = in.readLong();
        clipboardId = in.readString();
        todoId = in.readString();
        clockFormat = in.readString();
        constellation = in.readString();
        expressNum = in.readString();
        nick = in.readString();
        countNum = in.readInt();
        countBtnShow = in.readInt();
        countFormatText = in.readString();
        summaryText = in.readString();
        hitokotoType = in.readString();
        hitokotoAnother = in.readString();
        imgShowMode = in.readInt();
        musicTitle = in.readString();
        showAlbum = in.readInt();
        // The class loader lets the nested object's CREATOR be found. The value read may be null.
        otherChatData = in.readParcelable(LeftChatData.class.getClassLoader());
        packageName = in.readString();
        quickStartItems = in.readString();
        randomStart = in.readInt();
        randomEnd = in.readInt();
        rssLink = in.readString();
        rssLoadCache = in.readInt();
        rssLoadImg = in.readInt();
        rssTitleShow = in.readInt();
        rssUpdateRate = in.readInt();
        timeTargetDate = in.readLong();
        timeDayNum = in.readInt();
        timeFormatText = in.readString();
        timeListSort = in.readInt();
        updateType = in.readInt();
        webViewUrl = in.readString();
        pSiteLeftText = in.readString();
        pSiteRightText = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire format. A new field must be written and read at the
        // same position, and an object parceled with one order cannot be read back with another.
        dest.writeInt(id);
        dest.writeString(chatContent);
        dest.writeString(appPkgName);
        dest.writeString(dateAppPkgName);
        dest.writeString(timeAppPkgName);
        dest.writeString(weatherAppPkgName);
        dest.writeString(musicAppPkgName);
        dest.writeString(appUsageFormat);
        dest.writeInt(calendarYear);
        dest.writeInt(calendarMonth);
        dest.writeString(city);
        dest.writeString(cityId);
        dest.writeLong(weatherUpdateTime);
        dest.writeString(clipboardId);
        dest.writeString(todoId);
        dest.writeString(clockFormat);
        dest.writeString(constellation);
        dest.writeString(expressNum);
        dest.writeString(nick);
        dest.writeInt(countNum);
        dest.writeInt(countBtnShow);
        dest.writeString(countFormatText);
        dest.writeString(summaryText);
        dest.writeString(hitokotoType);
        dest.writeString(hitokotoAnother);
        dest.writeInt(imgShowMode);
        dest.writeString(musicTitle);
        dest.writeInt(showAlbum);
        // flags are passed on to the nested write, so LeftChatData is written under the same
        // conditions as this object.
        dest.writeParcelable(otherChatData, flags);
        dest.writeString(packageName);
        dest.writeString(quickStartItems);
        dest.writeInt(randomStart);
        dest.writeInt(randomEnd);
        dest.writeString(rssLink);
        dest.writeInt(rssLoadCache);
        dest.writeInt(rssLoadImg);
        dest.writeInt(rssTitleShow);
        dest.writeInt(rssUpdateRate);
        dest.writeLong(timeTargetDate);
        dest.writeInt(timeDayNum);
        dest.writeString(timeFormatText);
        dest.writeInt(timeListSort);
        dest.writeInt(updateType);
        dest.writeString(webViewUrl);
        dest.writeString(pSiteLeftText);
        dest.writeString(pSiteRightText);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android looks up this exact public static name to rebuild the object from an AppWidget
     * extra. newArray only allocates slots, and all of them are null.
     */
    public static final Creator<WidgetFeature> CREATOR = new Creator<WidgetFeature>() {
        @Override
        public WidgetFeature createFromParcel(Parcel in) {
            return new WidgetFeature(in);
        }

        @Override
        public WidgetFeature[] newArray(int size) {
            return new WidgetFeature[size];
        }
    };
}
