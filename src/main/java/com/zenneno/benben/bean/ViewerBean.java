/*
 * Holder for a single headimgurl string with a getter and setter; null until set.
 */
package com.zenneno.benben.bean;

public class ViewerBean {
    private String headimgurl;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
