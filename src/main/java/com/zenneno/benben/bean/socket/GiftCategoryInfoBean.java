package com.zenneno.benben.bean.socket;

/**
 * Gift category; the watch screen only declares a list of this type.
 */
public class GiftCategoryInfoBean {
}
