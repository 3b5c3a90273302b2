package com.brarofen.wukonghf.bean;

/**
 * One price tier of a product: its id, price, label, description and the price of its upgrade.
 */
public class PriceListBean {
    private int id;
    private String price;
    private String priceExplain;
    private String content;
    private String upladePrice;

    public int getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceExplain() {
        return priceExplain;
    }

    public String getContent() {
        return content;
    }

    public String getUpladePrice() {
        return upladePrice;
    }
}
