/*
 * Read-only holder of head_img and user_nickname; it has no setters or constructor parameters.
 */
package com.zenneno.benben.bean;

public class MemberBean {
    private String head_img;
    private String user_nickname;

    public String getHead_img() {
        return head_img;
    }

    public String getUser_nickname() {
        return user_nickname;
    }
}
