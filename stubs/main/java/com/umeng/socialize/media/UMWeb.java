// Stand-in for the UMeng share SDK's web-link media: keeps the link (texts and thumbnail are dropped); not the real SDK.
package com.umeng.socialize.media;

public class UMWeb {

    private final String url;

    public UMWeb(String url, String title, String description, UMImage thumb) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
