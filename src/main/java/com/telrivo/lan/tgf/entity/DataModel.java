package com.telrivo.lan.tgf.entity;

/**
 * One idiom of the idommodel table: the idiom and its meaning.
 */
public class DataModel {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
