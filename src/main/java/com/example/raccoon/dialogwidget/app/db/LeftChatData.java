/*
 * Keeps the other speaker's nick, text, avatar path and colours for a chat widget. It is stored as
 * a LitePal row and also works as a Parcelable that WidgetFeature nests inside its own parcel. The
 * parcel constructor and writeToParcel must list the fields in the same order, because a parcel
 * carries values without names.
 */
package com.example.raccoon.dialogwidget.app.db;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.LitePalSupport;

/**
 * The other party's side of a chat widget (nick, text, avatar, colours), linked from
 * WidgetFeature.otherChatData.
 */
public class LeftChatData extends LitePalSupport implements Parcelable {
    private int id;
    private String nick;
    private String content;
    private String imgPath;
    /**
     * These colour defaults apply only to objects made with the no-argument constructor. The
     * parcel constructor replaces them with whatever was written, null included.
     */
    private String bubbleColor = "#ffffff";
    private String fontColor = "#607d8b";

    public int getId() {
        return id;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getBubbleColor() {
        return bubbleColor;
    }

    public void setBubbleColor(String bubbleColor) {
        this.bubbleColor = bubbleColor;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public LeftChatData() {
    }

    /**
     * Reads in exactly writeToParcel's order, one value per field. A new field must be added at
     * the same position in both methods, or every later value lands in the wrong field.
     */
    protected LeftChatData(Parcel in) {
        id = in.readInt();
        nick = in.readString();
        content = in.readString();
        imgPath = in.readString();
        bubbleColor = in.readString();
        fontColor = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(nick);
        dest.writeString(content);
        dest.writeString(imgPath);
        dest.writeString(bubbleColor);
        dest.writeString(fontColor);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds the object, for example
     * through WidgetFeature's readParcelable.
     */
    public static final Creator<LeftChatData> CREATOR = new Creator<LeftChatData>() {
        @Override
        public LeftChatData createFromParcel(Parcel in) {
            return new LeftChatData(in);
        }

        @Override
        public LeftChatData[] newArray(int size) {
            return new LeftChatData[size];
        }
    };
}
