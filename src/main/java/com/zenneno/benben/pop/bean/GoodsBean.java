/*
 * Holds a live room's goods list. Each DataBean has an id, a name, a thumbnail path and price
 * text.
 */
package com.zenneno.benben.pop.bean;

import java.util.List;

public class GoodsBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String lives_goods_id;
        private String name;
        /**
         * A path that GoodsAdapter turns into a full URL.
         */
        private String thumb;
        /**
         * Text that GoodsAdapter shows after ¥ without formatting.
         */
        private String shop_price;

        public String getLives_goods_id() {
            return lives_goods_id;
        }

        public void setLives_goods_id(String lives_goods_id) {
            this.lives_goods_id = lives_goods_id;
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
    }
}
