/*
 * Wraps a list of ViewerBean under the name lists, null until set.
 */
package com.zenneno.benben.bean;

import java.util.List;

public class ViewerInfoBean {
    private List<ViewerBean> lists;

    public List<ViewerBean> getLists() {
        return lists;
    }

    public void setLists(List<ViewerBean> lists) {
        this.lists = lists;
    }
}
