/*
 * Holds one meeting record as a LitePal row with a title, time text, content, an image value and a
 * date, each read and written through a getter and setter.
 */
package com.telrivo.lan.tgf.entity;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;
import java.util.Date;

/**
 * 会议记录，通过LitePal保存；id由save()填入，update和delete按它找到记录。
 */
public class LogModel extends LitePalSupport implements Serializable {

    /**
     * Nothing in this class assigns it, so it reads 0 on a record that was never saved.
     */
    private long id;
    private String title;
    /**
     * Kept as text beside the Date field, and nothing here keeps the two consistent.
     */
    private String time;
    private String content;
    private String img;
    private Date date;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
