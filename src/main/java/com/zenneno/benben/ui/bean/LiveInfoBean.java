package com.zenneno.benben.ui.bean;

/**
 * Room information; the watch screen only declares a field of this type.
 */
public class LiveInfoBean {
}
