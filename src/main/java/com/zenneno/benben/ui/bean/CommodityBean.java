package com.zenneno.benben.ui.bean;

/**
 * Goods of a room; the watch screen only declares a list of this type.
 */
public class CommodityBean {
}
