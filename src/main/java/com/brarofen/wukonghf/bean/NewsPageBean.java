/*
 * Public fields for a news item: id, title, content, state, photo, type, url, time and phone.
 */
package com.brarofen.wukonghf.bean;

public class NewsPageBean {

    public int id;
    public String newsTitle;
    public String newsContent;
    public int newsState;
    public String newsPhoto;
    public int systemType;
    public String newsUrl;
    public String newsTime;
    public String userPhone;

}
