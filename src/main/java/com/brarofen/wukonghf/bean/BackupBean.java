/*
 * Holds an image, a title and an imageClick string, all set once through the constructor.
 */
package com.brarofen.wukonghf.bean;

public class BackupBean {
    public String image;
    public String title;
    public String imageClick;

    public BackupBean(String image, String title, String imageClick){
        this.image = image;
        this.title = title;
        this.imageClick = imageClick;
    }
}
