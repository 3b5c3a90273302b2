/*
 * Holds eight string fields about one account and carries them between Android components through
 * a Parcel. Callers fill it either with the seven-argument constructor or by chaining setters
 * between builder() and build(). writeToParcel and the Parcel constructor must handle the fields
 * in exactly the same order.
 */
package com.brarofen.wukonghf.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class User implements Parcelable {
    private String avatar;
    private String backupFolder;
    private String mobile;
    private String nickName;
    private String path;
    private String pwdUid;
    private String uid;
    private String wxid;

    /**
     * Starts a setter chain on a new, empty instance whose fields are all null.
     */
    public static User builder() {
        return new User();
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getBackupFolder() {
        return this.backupFolder;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getPath() {
        return this.path;
    }

    public String getPwdUid() {
        return this.pwdUid;
    }

    public String getUid() {
        return this.uid;
    }

    public User setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public User setBackupFolder(String backupFolder) {
        this.backupFolder = backupFolder;
        return this;
    }

    public User setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public User setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public User setPath(String path) {
        this.path = path;
        return this;
    }

    public User setPwdUid(String pwdUid) {
        this.pwdUid = pwdUid;
        return this;
    }

    public User setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public String getWxid() {
        return this.wxid;
    }

    /**
     * Unlike the other setters this returns void, so it cannot be chained and has to be called on
     * its own.
     */
    public void setWxid(String wxid) {
        this.wxid = wxid;
    }

    public String toString() {
        // Fields that are null print as the text null inside the quotes.
        return "User{avatar='" + this.avatar + '\'' + ", backupFolder='" + this.backupFolder + '\'' + ", mobile='" + this.mobile + '\'' + ", nickName='" + this.nickName + '\'' + ", path='" + this.path + '\'' + ", pwdUid='" + this.pwdUid + '\'' + ", uid='" + this.uid + '\'' + ", wxid='" + this.wxid + '\'' + '}';
    }

    public User() {
    }

    /**
     * Arguments come in a different order from the fields, and wxid is not among them, so it stays
     * null until setWxid is called.
     */
    public User(String uid, String nickName, String mobile, String path, String backupFolder, String pwdUid, String avatar) {
        this.uid = uid;
        this.nickName = nickName;
        this.mobile = mobile;
        this.path = path;
        this.backupFolder = backupFolder;
        this.pwdUid = pwdUid;
        this.avatar = avatar;
    }

    /**
     * Returns this same object without copying or checking anything, so later setter calls still
     * change the returned user.
     */
    public User build() {
        return this;
    }

    /**
     * Zero because the parcel holds only strings and no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here, avatar through wxid, is the order the Parcel constructor reads back;
     * if the two drift apart, every later field gets the wrong value.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.avatar);
        parcel.writeString(this.backupFolder);
        parcel.writeString(this.mobile);
        parcel.writeString(this.nickName);
        parcel.writeString(this.path);
        parcel.writeString(this.pwdUid);
        parcel.writeString(this.uid);
        parcel.writeString(this.wxid);
    }

    /**
     * Used only through CREATOR to rebuild an instance from a parcel.
     */
    protected User(Parcel parcel) {
        this.avatar = parcel.readString();
        this.backupFolder = parcel.readString();
        this.mobile = parcel.readString();
        this.nickName = parcel.readString();
        this.path = parcel.readString();
        this.pwdUid = parcel.readString();
        this.uid = parcel.readString();
        this.wxid = parcel.readString();
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds users from a parcel.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        /**
         * 重写的方法：把Parcel里面的数据读取到自这个Class类中的对应字段去
         */
        public User createFromParcel(Parcel parcel) {
            return new User(parcel);
        }

        /**
         * newArray：这个方法用来创建一个指定长度的User类型的数组
         */
        public User[] newArray(int i) {
            return new User[i];
        }
    };
}
