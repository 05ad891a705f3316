package com.zenneno.benben.ui.bean;

import java.io.Serializable;

/**
 * Room and anchor data; Serializable because it travels as the extra "model".
 */
public class LiveHomePageBean implements Serializable {
    private int user_id;
    private String stream;
    private String nickname;
    private String avatar;
    private String nums;
    private int follow;
    private int is_follow;
    private int is_like;
    private String lives_money;
    private String lives_head_img;
    private String lives_user_name;
    private String lives_autograph;
    private String[] labels;
    private String follow_num;
    private String rtmp;
    private String socket_url;
    private LiveRoomBean.SocketHandleBean socket_handle;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public String getLives_money() {
        return lives_money;
    }

    public void setLives_money(String lives_money) {
        this.lives_money = lives_money;
    }

    public String getLives_head_img() {
        return lives_head_img;
    }

    public void setLives_head_img(String lives_head_img) {
        this.lives_head_img = lives_head_img;
    }

    public String getLives_user_name() {
        return lives_user_name;
    }

    public void setLives_user_name(String lives_user_name) {
        this.lives_user_name = lives_user_name;
    }

    public String getLives_autograph() {
        return lives_autograph;
    }

    public void setLives_autograph(String lives_autograph) {
        this.lives_autograph = lives_autograph;
    }

    public String[] getLabels() {
        return labels;
    }

    public void setLabels(String[] labels) {
        this.labels = labels;
    }

    public String getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(String follow_num) {
        this.follow_num = follow_num;
    }

    public String getRtmp() {
        return rtmp;
    }

    public void setRtmp(String rtmp) {
        this.rtmp = rtmp;
    }

    public String getSocket_url() {
        return socket_url;
    }

    public void setSocket_url(String socket_url) {
        this.socket_url = socket_url;
    }

    public LiveRoomBean.SocketHandleBean getSocket_handle() {
        return socket_handle;
    }

    public void setSocket_handle(LiveRoomBean.SocketHandleBean socket_handle) {
        this.socket_handle = socket_handle;
    }
}
