/*
 * Carries two Integer flags for password state with plain accessors. Because they are boxed
 * Integers, unset flags stay null, so callers must null-check before unboxing to int.
 */
package com.zenneno.benben.bean;

public class CheckPwd {

    private Integer is_password;
    private Integer is_pay_password;

    public Integer getIs_password() {
        return is_password;
    }

    public void setIs_password(Integer is_password) {
        this.is_password = is_password;
    }

    public Integer getIs_pay_password() {
        return is_pay_password;
    }

    public void setIs_pay_password(Integer is_pay_password) {
        this.is_pay_password = is_pay_password;
    }
}
