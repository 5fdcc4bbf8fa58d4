/*
 * Holds the visual settings of one home screen widget as a LitePal row. Colours are strings in the
 * defaults' #rrggbb form, while sizes, gravities, counts and show flags are ints and images are
 * file paths. Several show flags use 0 for visible, so a new object shows its image, nick and
 * quick icons, while the author and lunar date start hidden. Like WidgetFeature, it is flattened
 * by writeToParcel and rebuilt by the parcel constructor, which must read the fields in the order
 * they were written. Initialiser defaults hold only for objects built with the no-argument
 * constructor.
 */
package com.example.raccoon.dialogwidget.app.db;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.LitePalSupport;

/**
 * Look of one home screen widget (colours, sizes, images), linked one-to-one from AppWidget.
 * Parcelable so that it travels inside an AppWidget extra.
 */
public class WidgetStyle extends LitePalSupport implements Parcelable {
    /**
     * Set by LitePal on save and carried through the parcel, so a copy keeps the same row's id.
     */
    private int id;
    /** colour strings go straight to Color.parseColor, so they start set */
    private String fontColor = "#607d8b";
    private String bubbleColor = "#ffffff";
    /** dp */
    private int roundRadius = 8;
    /** non-zero: padded shape */
    private int shape;
    private int shapeGravity;
    /**
     * Image paths start null, since they have no initialiser, so a new widget has no background,
     * image, gif or directory set.
     */
    private String imgBgPath;
    private String imgPath;
    private String gifPath;
    private String imgDirPath;
    private int imgPadding;
    private int imgScaleType;
    /** 0 shows the image */
    private int imgShow;
    private int fontType;
    /** sp */
    private int fontSize = 14;
    private int gravity;
    private int direction;
    private int textGravity;
    private int authorGravity;
    /** 1 shows the author */
    private int authorShow;
    /** 0 shows the nick */
    private int chatNickShow;
    private int marquee;
    /**
     * Both clock sizes start at 40, larger than the 14 used for the other text sizes.
     */
    private int clockFontSize = 40;
    /**
     * An int choice, unlike the pattern string WidgetFeature.clockFormat. They are separate
     * columns, and nothing here links the two.
     */
    private int clockFormat;
    private int timeClockFontSize = 40;
    /**
     * Starts at 14 like fontSize and pSiteFontSize, but each is its own column, so changing
     * fontSize leaves this one as it was.
     */
    private int doraemonFontSize = 14;
    private int doraemonPadding;
    private int pSiteFontSize = 14;
    /**
     * An int, unlike the string colours, and 0 by default, so it does not take the #rrggbb form
     * the others use.
     */
    private int progressBarColor;
    /**
     * Shares fontColor's default.
     */
    private String notificationIconColor = "#607d8b";
    /**
     * Stays null until set.
     */
    private String iconPkgName;
    /**
     * Column counts here and in usageColNum start at 0, and this class sets no lower bound.
     */
    private int quickStartColNum;
    /** 0 shows the icons */
    private int quickIconShow;
    private int quickIconSize;
    private int quickTopPadding;
    private int usageColNum;
    /** 0 default apps, 1 launcher apps, 2 secondary */
    private int appListShowType;
    /** 0 hides the lunar date */
    private int showLunar;

    public int getId() {
        return id;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getBubbleColor() {
        return bubbleColor;
    }

    public void setBubbleColor(String bubbleColor) {
        this.bubbleColor = bubbleColor;
    }

    public int getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
    }

    public int getShape() {
        return shape;
    }

    public void setShape(int shape) {
        this.shape = shape;
    }

    public int getShapeGravity() {
        return shapeGravity;
    }

    public void setShapeGravity(int shapeGravity) {
        this.shapeGravity = shapeGravity;
    }

    public String getImgBgPath() {
        return imgBgPath;
    }

    public void setImgBgPath(String imgBgPath) {
        this.imgBgPath = imgBgPath;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getGifPath() {
        return gifPath;
    }

    public void setGifPath(String gifPath) {
        this.gifPath = gifPath;
    }

    public String getImgDirPath() {
        return imgDirPath;
    }

    public void setImgDirPath(String imgDirPath) {
        this.imgDirPath = imgDirPath;
    }

    public int getImgPadding() {
        return imgPadding;
    }

    public void setImgPadding(int imgPadding) {
        this.imgPadding = imgPadding;
    }

    public int getImgScaleType() {
        return imgScaleType;
    }

    public void setImgScaleType(int imgScaleType) {
        this.imgScaleType = imgScaleType;
    }

    public int getImgShow() {
        return imgShow;
    }

    public void setImgShow(int imgShow) {
        this.imgShow = imgShow;
    }

    public int getFontType() {
        return fontType;
    }

    public void setFontType(int fontType) {
        this.fontType = fontType;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getTextGravity() {
        return textGravity;
    }

    public void setTextGravity(int textGravity) {
        this.textGravity = textGravity;
    }

    public int getAuthorGravity() {
        return authorGravity;
    }

    public void setAuthorGravity(int authorGravity) {
        this.authorGravity = authorGravity;
    }

    public int getAuthorShow() {
        return authorShow;
    }

    public void setAuthorShow(int authorShow) {
        this.authorShow = authorShow;
    }

    public int getChatNickShow() {
        return chatNickShow;
    }

    public void setChatNickShow(int chatNickShow) {
        this.chatNickShow = chatNickShow;
    }

    public int getMarquee() {
        return marquee;
    }

    public void setMarquee(int marquee) {
        this.marquee = marquee;
    }

    public int getClockFontSize() {
        return clockFontSize;
    }

    public void setClockFontSize(int clockFontSize) {
        this.clockFontSize = clockFontSize;
    }

    public int getClockFormat() {
        return clockFormat;
    }

    public void setClockFormat(int clockFormat) {
        this.clockFormat = clockFormat;
    }

    public int getTimeClockFontSize() {
        return timeClockFontSize;
    }

    public void setTimeClockFontSize(int timeClockFontSize) {
        this.timeClockFontSize = timeClockFontSize;
    }

    public int getDoraemonFontSize() {
        return doraemonFontSize;
    }

    public void setDoraemonFontSize(int doraemonFontSize) {
        this.doraemonFontSize = doraemonFontSize;
    }

    public int getDoraemonPadding() {
        return doraemonPadding;
    }

    public void setDoraemonPadding(int doraemonPadding) {
        this.doraemonPadding = doraemonPadding;
    }

    public int getpSiteFontSize() {
        return pSiteFontSize;
    }

    public void setpSiteFontSize(int pSiteFontSize) {
        this.pSiteFontSize = pSiteFontSize;
    }

    public int getProgressBarColor() {
        return progressBarColor;
    }

    public void setProgressBarColor(int progressBarColor) {
        this.progressBarColor = progressBarColor;
    }

    public String getNotificationIconColor() {
        return notificationIconColor;
    }

    public void setNotificationIconColor(String notificationIconColor) {
        this.notificationIconColor = notificationIconColor;
    }

    public String getIconPkgName() {
        return iconPkgName;
    }

    public void setIconPkgName(String iconPkgName) {
        this.iconPkgName = iconPkgName;
    }

    public int getQuickStartColNum() {
        return quickStartColNum;
    }

    public void setQuickStartColNum(int quickStartColNum) {
        this.quickStartColNum = quickStartColNum;
    }

    public int getQuickIconShow() {
        return quickIconShow;
    }

    public void setQuickIconShow(int quickIconShow) {
        this.quickIconShow = quickIconShow;
    }

    public int getQuickIconSize() {
        return quickIconSize;
    }

    public void setQuickIconSize(int quickIconSize) {
        this.quickIconSize = quickIconSize;
    }

    public int getQuickTopPadding() {
        return quickTopPadding;
    }

    public void setQuickTopPadding(int quickTopPadding) {
        this.quickTopPadding = quickTopPadding;
    }

    public int getUsageColNum() {
        return usageColNum;
    }

    public void setUsageColNum(int usageColNum) {
        this.usageColNum = usageColNum;
    }

    public int getAppListShowType() {
        return appListShowType;
    }

    public void setAppListShowType(int appListShowType) {
        this.appListShowType = appListShowType;
    }

    public int getShowLunar() {
        return showLunar;
    }

    public void setShowLunar(int showLunar) {
        this.showLunar = showLunar;
    }

    public WidgetStyle() {
    }

    /**
     * Initialiser defaults run first and are then overwritten, so every field, colour strings
     * included, takes the parcel's value. Each read must match the position and type used in
     * writeToParcel, because the parcel holds values without names.
     */
    protected WidgetStyle(Parcel in) {
        id = in.readInt();
        fontColor = in.readString();
        bubbleColor = in.readString();
        roundRadius = in.readInt();
        shape = in.readInt();
        shapeGravity = in.readInt();
        imgBgPath = in.readString();
        imgPath = in.readString();
        gifPath = in.readString();
        imgDirPath = in.readString();
        imgPadding = in.readInt();
        imgScaleType = in.readInt();
        imgShow = in.readInt();
        fontType = in.readInt();
        fontSize = in.readInt();
        gravity = in.readInt();
        direction = in.readInt();
        textGravity = in.readInt();
        authorGravity = in.readInt();
        authorShow = in.readInt();
        chatNickShow = in.readInt();
        marquee = in.readInt();
        clockFontSize = in.readInt();
        clockFormat = in.readInt();
        timeClockFontSize = in.readInt();
        doraemonFontSize = in.readInt();
        doraemonPadding = in.readInt();
        pSiteFontSize = in.readInt();
        progressBarColor = in.readInt();
        notificationIconColor = in.readString();
        iconPkgName = in.readString();
        quickStartColNum = in.readInt();
        quickIconShow = in.readInt();
        quickIconSize = in.readInt();
        quickTopPadding = in.readInt();
        usageColNum = in.readInt();
        appListShowType = in.readInt();
        showLunar = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout shared with the parcel constructor. A new field must go
        // at the same position in both, or later fields receive their neighbours' values.
        dest.writeInt(id);
        dest.writeString(fontColor);
        dest.writeString(bubbleColor);
        dest.writeInt(roundRadius);
        dest.writeInt(shape);
        dest.writeInt(shapeGravity);
        dest.writeString(imgBgPath);
        dest.writeString(imgPath);
        dest.writeString(gifPath);
        dest.writeString(imgDirPath);
        dest.writeInt(imgPadding);
        dest.writeInt(imgScaleType);
        dest.writeInt(imgShow);
        dest.writeInt(fontType);
        dest.writeInt(fontSize);
        dest.writeInt(gravity);
        dest.writeInt(direction);
        dest.writeInt(textGravity);
        dest.writeInt(authorGravity);
        dest.writeInt(authorShow);
        dest.writeInt(chatNickShow);
        dest.writeInt(marquee);
        dest.writeInt(clockFontSize);
        dest.writeInt(clockFormat);
        dest.writeInt(timeClockFontSize);
        dest.writeInt(doraemonFontSize);
        dest.writeInt(doraemonPadding);
        dest.writeInt(pSiteFontSize);
        dest.writeInt(progressBarColor);
        dest.writeString(notificationIconColor);
        dest.writeString(iconPkgName);
        dest.writeInt(quickStartColNum);
        dest.writeInt(quickIconShow);
        dest.writeInt(quickIconSize);
        dest.writeInt(quickTopPadding);
        dest.writeInt(usageColNum);
        dest.writeInt(appListShowType);
        dest.writeInt(showLunar);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android finds this public static field by name when it rebuilds the object from an AppWidget
     * extra. newArray returns an array of nulls.
     */
    public static final Creator<WidgetStyle> CREATOR = new Creator<WidgetStyle>() {
        @Override
        public WidgetStyle createFromParcel(Parcel in) {
            return new WidgetStyle(in);
        }

        @Override
        public WidgetStyle[] newArray(int size) {
            return new WidgetStyle[size];
        }
    };
}
