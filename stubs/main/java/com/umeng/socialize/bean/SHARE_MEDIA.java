// Stand-in for the UMeng share SDK's platform list (the platforms this app names); not the real SDK.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA,
    QQ,
    WEIXIN,
    WEIXIN_CIRCLE
}
