/*
 * Holds what a share shows: an icon, a title, body text and a link URL. Every field is a mutable
 * string that stays null until its setter is called.
 */
package com.zenneno.benben.pop.bean;

public class ShareInfoBean {
    private String icon;
    private String content;
    private String title;
    private String url;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
