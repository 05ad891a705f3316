/*
 * Holds five independent String settings, each with a plain getter and setter. Nothing validates,
 * defaults or combines them, so a field never set reads back as null.
 */
package com.zenneno.benben.bean;

public class PushBean {
    private String app_name;
    private String cdn;
    private String push_code;
    private String push_server;
    private String rtmp;

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getCdn() {
        return cdn;
    }

    public void setCdn(String cdn) {
        this.cdn = cdn;
    }

    public String getPush_code() {
        return push_code;
    }

    public void setPush_code(String push_code) {
        this.push_code = push_code;
    }

    public String getPush_server() {
        return push_server;
    }

    public void setPush_server(String push_server) {
        this.push_server = push_server;
    }

    public String getRtmp() {
        return rtmp;
    }

    public void setRtmp(String rtmp) {
        this.rtmp = rtmp;
    }
}
