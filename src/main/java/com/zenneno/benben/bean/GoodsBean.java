/*
 * Data holder for one goods entry with goods_id, name, thumb, shop_price and sales. The price is
 * kept as text, so any arithmetic needs parsing first; sales is an int that defaults to 0.
 */
package com.zenneno.benben.bean;

public class GoodsBean {
    private String goods_id;
    private String name;
    private String thumb;
    private String shop_price;
    private int sales;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getShop_price() {
        return shop_price;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }
}
