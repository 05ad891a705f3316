/*
 * One sleep-timer option: a label shown in the course page's timer dialog, a time value and a
 * selected flag. Name and time are fixed at construction.
 */
package com.zenneno.benben.pop.bean;

public class TimingBean {
    private String name;
    private int time;
    private boolean select;

    public TimingBean(String name, int time, boolean select) {
        this.name = name;
        this.time = time;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public int getTime() {
        return time;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
