package com.zenneno.benben.bean;

/**
 * One key of the pay-password keypad: type 1 digit (num), 2 clear, 3 delete.
 */
public class SoftKeyPwd {
    private int type;
    private String num;

    public SoftKeyPwd(int type, String num) {
        this.type = type;
        this.num = num;
    }

    public int getType() {
        return type;
    }

    public String getNum() {
        return num;
    }
}
