/*
 * Read-only holder of avatar and user_nickname; it has no setters or constructor parameters.
 */
package com.zenneno.benben.bean;

public class MemberBean2 {
    private String avatar;
    private String user_nickname;

    public String getAvatar() {
        return avatar;
    }

    public String getUser_nickname() {
        return user_nickname;
    }
}
