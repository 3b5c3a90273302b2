/*
 * Public fields for an app update: type, code, app URL, nick, version, size, id and picture URL.
 */
package com.brarofen.wukonghf.bean;

public class UpdateAppBean {

    public int type;
    public int code;
    public String appUrl;
    public String nick;
    public String versionApp;
    public String size;
    public int id;
    public String pictureUrl;

}
