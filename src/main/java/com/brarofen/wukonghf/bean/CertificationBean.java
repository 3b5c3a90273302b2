/*
 * Public fields for an order number, title and price, all stored as strings.
 */
package com.brarofen.wukonghf.bean;

public class CertificationBean {

    public String orderNum;
    public String title;
    public String price;
}
