/*
 * Holder for one avatar string, read and written through a getter and setter.
 */
package com.zenneno.benben.bean;

public class GifUserInfoBean {
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
