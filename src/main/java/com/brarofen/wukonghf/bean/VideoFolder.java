/*
 * Behaviorless public-field record; callers set and read every field directly.
 */
package com.brarofen.wukonghf.bean;

public class VideoFolder {
    public long datatime;
    public boolean isCheck;
    public long length;
    public String name;
    public String path;
    public int type;
}
