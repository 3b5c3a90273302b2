package com.brarofen.wukonghf.activity;

/**
 * One entry of the server's main list.
 */
public class MainBean {
    public int id;
    public String title;

    @Override
    public String toString() {
        return id + ":" + title;
    }
}
