/*
 * Holds the gift list for the gift panel. Each DataBean carries an id, name, thumbnail path, price
 * text, two zip fields and a selected flag.
 */
package com.zenneno.benben.pop.bean;

import java.util.List;

public class GiftBean {
    /**
     * Null until setData is called.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String gift_id;
        private String gift_name;
        /**
         * A path that GiftAdapter turns into a full URL with NetUrlUtils.createPhotoUrl.
         */
        private String gift_thumb;
        /**
         * The price as text, which GiftAdapter shows followed by a unit suffix.
         */
        private String money;
        private String zip_addr;
        private String zip_name;
        /**
         * This is UI state that defaults to false. GiftAdapter sets it on the tapped gift and
         * clears it on every other gift in the panel.
         */
        private boolean selected;

        public String getGift_id() {
            return gift_id;
        }

        public void setGift_id(String gift_id) {
            this.gift_id = gift_id;
        }

        public String getGift_name() {
            return gift_name;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public String getGift_thumb() {
            return gift_thumb;
        }

        public void setGift_thumb(String gift_thumb) {
            this.gift_thumb = gift_thumb;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getZip_addr() {
            return zip_addr;
        }

        public void setZip_addr(String zip_addr) {
            this.zip_addr = zip_addr;
        }

        public String getZip_name() {
            return zip_name;
        }

        public void setZip_name(String zip_name) {
            this.zip_name = zip_name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
