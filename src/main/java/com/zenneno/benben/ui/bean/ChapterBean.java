/*
 * Serializable data holder for one chapter, carrying its id, name, introduction, video, audio and
 * text content, play duration, free flags and a long time value. Each getter returns its field as
 * stored, and each setter overwrites it with no check, so null strings and any int or long value
 * are accepted. Because it is Serializable, an instance can be written whole through Java
 * serialization, for example as a Bundle or Intent extra.
 */
package com.zenneno.benben.ui.bean;

import java.io.Serializable;

public class ChapterBean implements Serializable {
    /**
     * This is the only field given an explicit start value; the others start as null or 0 until a
     * setter runs.
     */
    private boolean select = false;
    private String id;
    private String introduction;
    private int is_free;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getPlay_duration() {
        return play_duration;
    }

    public void setPlay_duration(String play_duration) {
        this.play_duration = play_duration;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getText_content() {
        return text_content;
    }

    public void setText_content(String text_content) {
        this.text_content = text_content;
    }

    /**
     * These fields are declared after the accessors that use them; Java resolves fields across the
     * whole class, so their position does not matter.
     */
    private String play_duration;
    private String video;
    private String audio;
    private String text_content;
    private String name;
    private int free_time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFree_time() {
        return free_time;
    }

    public void setFree_time(int free_time) {
        this.free_time = free_time;
    }

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    private long time;

}
