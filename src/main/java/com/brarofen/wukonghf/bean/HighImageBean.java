/*
 * Pairs an int image value with a url string, both set through the constructor.
 */
package com.brarofen.wukonghf.bean;

public class HighImageBean {
    public int image;
    public String url;

    public HighImageBean(int image, String url) {
        this.image = image;
        this.url = url;
    }
}
