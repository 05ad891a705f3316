/*
 * Mutable holder for one audio entry: an id, a URL to play, a name and content text, two time
 * values, a course type, a purchase flag, and three view-state booleans (playing, select,
 * showSelect).
 */
package com.zenneno.benben.bean;

public class AudioInfo {
    private String id;
    private String urlPath;
    private String name;
    private String content;
    private long time;
    private int freeTime;
    private int courseType;
    /**
     * All booleans default to false, so a new entry is not playing, not selected and not showing
     * selection until set.
     */
    private boolean needBuy;
    private boolean playing;
    private boolean select;
    private boolean showSelect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getFreeTime() {
        return freeTime;
    }

    public void setFreeTime(int freeTime) {
        this.freeTime = freeTime;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public boolean isNeedBuy() {
        return needBuy;
    }

    public void setNeedBuy(boolean needBuy) {
        this.needBuy = needBuy;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isShowSelect() {
        return showSelect;
    }

    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
    }
}
