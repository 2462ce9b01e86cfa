/*
 * Describes one playable sound item: image, title, phonetic text, duration text and URL strings,
 * plus a mutable isPlay flag. Four static factories build fixed lists of items that carry phonetic
 * text only. The class is Serializable, so isPlay travels with an item when it is serialized.
 */
package com.telrivo.lan.tgf.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 音频模型
 */
public class AudioModel implements Serializable {
    public String img;
    public String title;
    public String phonetic;
    public String time;
    public String url;
    /**
     * Starts false for each new item. Both the public field and setPlay change it, and setting one
     * item leaves the other items in its list as they were.
     */
    public boolean isPlay = false;

    /**
     * Arguments go in field order: img, title, phonetic, time, url.
     */
    public AudioModel(String img, String title, String phonetic, String time, String url) {
        this.img = img;
        this.title = title;
        this.phonetic = phonetic;
        this.time = time;
        this.url = url;
    }

    /**
     * Each factory builds a new list per call, so setting isPlay on one list leaves other calls
     * unaffected. Only phonetic carries text; the other fields are empty strings, not null. Sizes:
     * getBackVowels 5, getCentralVowels 3, getFrontVowels 4, getDiphthongs 8.
     */
    public static List<AudioModel> getBackVowels() {
        List<AudioModel> voice = new ArrayList<>();
        voice.add(new AudioModel("", "", "u\u02d0", "", ""));
        voice.add(new AudioModel("", "", "\u028a", "", ""));
        voice.add(new AudioModel("", "", "\u0254\u02d0", "", ""));
        voice.add(new AudioModel("", "", "\u0252", "", ""));
        voice.add(new AudioModel("", "", "\u0251\u02d0", "", ""));
        return voice;
    }

    /**
     * List order follows the add calls, so each position holds the same sound on every call.
     */
    public static List<AudioModel> getCentralVowels() {
        List<AudioModel> voice = new ArrayList<>();
        voice.add(new AudioModel("", "", "\u025c\u02d0", "", ""));
        voice.add(new AudioModel("", "", "\u0259", "", ""));
        voice.add(new AudioModel("", "", "\u028c", "", ""));
        return voice;
    }

    public static List<AudioModel> getFrontVowels() {
        List<AudioModel> voice = new ArrayList<>();
        voice.add(new AudioModel("", "", "i\u02d0", "", ""));
        voice.add(new AudioModel("", "", "\u026a", "", ""));
        voice.add(new AudioModel("", "", "e", "", ""));
        voice.add(new AudioModel("", "", "\u00e6", "", ""));
        return voice;
    }


    public static List<AudioModel> getDiphthongs() {
        List<AudioModel> voice = new ArrayList<>();
        voice.add(new AudioModel("", "", "e\u026a", "", ""));
        voice.add(new AudioModel("", "", "a\u026a", "", ""));
        voice.add(new AudioModel("", "", "\u0254\u026a", "", ""));
        voice.add(new AudioModel("", "", "\u0259\u028a", "", ""));
        voice.add(new AudioModel("", "", "a\u028a", "", ""));
        voice.add(new AudioModel("", "", "\u026a\u0259", "", ""));
        voice.add(new AudioModel("", "", "e\u0259", "", ""));
        voice.add(new AudioModel("", "", "\u028a\u0259", "", ""));
        return voice;
    }

    /**
     * Reads the same public field, so direct writes to isPlay are seen here.
     */
    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }
}
