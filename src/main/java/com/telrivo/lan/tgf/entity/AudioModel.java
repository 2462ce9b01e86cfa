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
    public String title2;
    public String time;
    public String url;
    /**
     * Public and also reachable through isPlay/setPlay. Starts false and is serialized with the
     * other fields.
     */
    public boolean isPlay = false;

    /**
     * Arguments go in field order: img, title, title2, time, url.
     */
    public AudioModel(String img, String title, String title2, String time, String url) {
        this.img = img;
        this.title = title;
        this.title2 = title2;
        this.time = time;
        this.url = url;
    }

    /**
     * Each factory builds a new list per call, so setting isPlay on one list leaves other calls
     * unaffected. Only title2 carries text; the other fields are empty strings, not null. Sizes:
     * getHyy 5, getZyy 3, getQyy 4, getSyy 8.
     */
    public static List<AudioModel> getHyy() {
        List<AudioModel> voice = new ArrayList<>();
        voice.add(new AudioModel("", "", "u\u02d0", "", ""));
        voice.add(new AudioModel("", "", "\u028a", "", ""));
        voice.add(new AudioModel("", "", "\u0254\u02d0", "", ""));
        voice.add(new AudioModel("", "", "\u0252", "", ""));
        voice.add(new AudioModel("", "", "\u0251\u02d0", "", ""));
        return voice;
    }

    public static List<AudioModel> getZyy() {
        List<AudioModel> voice = new ArrayList<>();
        voice.add(new AudioModel("", "", "\u025c\u02d0", "", ""));
        voice.add(new AudioModel("", "", "\u0259", "", ""));
        voice.add(new AudioModel("", "", "\u028c", "", ""));
        return voice;
    }

    public static List<AudioModel> getQyy() {
        List<AudioModel> voice = new ArrayList<>();
        voice.add(new AudioModel("", "", "i\u02d0", "", ""));
        voice.add(new AudioModel("", "", "\u026a", "", ""));
        voice.add(new AudioModel("", "", "e", "", ""));
        voice.add(new AudioModel("", "", "\u00e6", "", ""));
        return voice;
    }


    public static List<AudioModel> getSyy() {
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

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }
}
