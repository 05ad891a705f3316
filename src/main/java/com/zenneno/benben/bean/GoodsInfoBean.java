/*
 * Wraps a list of GoodsBean under data; the list is null until set.
 */
package com.zenneno.benben.bean;

import java.util.List;

public class GoodsInfoBean {
    private List<GoodsBean> data;

    public List<GoodsBean> getData() {
        return data;
    }

    public void setData(List<GoodsBean> data) {
        this.data = data;
    }
}
