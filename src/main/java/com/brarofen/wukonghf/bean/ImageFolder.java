/*
 * Describes one image file (selection flag, path, formatted size, dimensions, name and
 * modification time) and can be passed through an Android Parcel. setSize takes a raw long and
 * stores the String returned by ImageUtils.getImageFileSize, so getSize returns formatted text,
 * not a number. writeToParcel and the Parcel constructor must write and read the seven fields in
 * the same order and with the same types. CREATOR lets Android rebuild instances from a Parcel.
 */
package com.brarofen.wukonghf.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.brarofen.wukonghf.utils.ImageUtils;

/**
 * 文件夹
 */
public class ImageFolder implements Parcelable {

    private boolean isCheck;//记录是否选中
    private String path;//图片路径
    private String size;//大小
    private int width;//宽
    private int height;//高
    private String display_name;//图片名称
    private long date_modified;//创建时间

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSize() {
        return size;
    }

    /**
     * The raw byte count is not kept; only the formatted string survives, and that string is what
     * gets parcelled.
     */
    public void setSize(long size) {
        this.size = ImageUtils.getImageFileSize(size);
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public long getDate_modified() {
        return date_modified;
    }

    public void setDate_modified(long date_modified) {
        this.date_modified = date_modified;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is written as one byte, 1 for true and 0 for false; the constructor treats any
        // nonzero byte as true.
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
        dest.writeString(this.path);
        dest.writeString(this.size);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.display_name);
        dest.writeLong(this.date_modified);
    }

    public ImageFolder() {
    }

    /**
     * Reads in exactly writeToParcel's order; a new field must be added at the same position in
     * both methods, or every later value shifts.
     */
    protected ImageFolder(Parcel in) {
        this.isCheck = in.readByte() != 0;
        this.path = in.readString();
        this.size = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.display_name = in.readString();
        this.date_modified = in.readLong();
    }

    /**
     * Android uses this to rebuild instances and to allocate typed arrays of them when
     * unparcelling.
     */
    public static final Parcelable.Creator<ImageFolder> CREATOR = new Parcelable.Creator<ImageFolder>() {
        @Override
        public ImageFolder createFromParcel(Parcel source) {
            return new ImageFolder(source);
        }

        @Override
        public ImageFolder[] newArray(int size) {
            return new ImageFolder[size];
        }
    };
}
