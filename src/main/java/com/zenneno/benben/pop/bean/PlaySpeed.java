/*
 * One playback speed option: a label, its speed value and a selected flag that TimingAdapter
 * highlights. Only the flag can change after construction.
 */
package com.zenneno.benben.pop.bean;

public class PlaySpeed {
    private String name;
    private double speed;
    private boolean select;

    public PlaySpeed(String name, double speed, boolean select) {
        this.name = name;
        this.speed = speed;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public double getSpeed() {
        return speed;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
