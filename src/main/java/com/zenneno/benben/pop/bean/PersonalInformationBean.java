/*
 * Holds one tag name, which PersonalInformationAdapter shows as a label.
 */
package com.zenneno.benben.pop.bean;

public class PersonalInformationBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
