/*
 * Stores a word row through LitePal with its title, describe, yinbiao and audio text fields.
 */
package com.telrivo.lan.tgf.entity;

import org.litepal.crud.LitePalSupport;

public class WordModel extends LitePalSupport {

    public String title;
    public String describe;
    public String yinbiao;
    public String audio;
}
