/*
 * Public fields: an id, a title and an int img_path.
 */
package com.brarofen.wukonghf.bean;

public class HomeBean {

    public int id;
    public String title;
    public int img_path;
}
