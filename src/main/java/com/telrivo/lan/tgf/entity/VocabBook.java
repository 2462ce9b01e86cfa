/*
 * Immutable vocabulary book record with an id, title, subtitle, cover resource int and word count.
 * It also holds six id constants and a helper that builds the display title.
 */
package com.telrivo.lan.tgf.entity;

/**
 * 词汇书实体
 */
public class VocabBook {
  public static final String ID_CET4 = "cet4";
  public static final String ID_CET6 = "cet6";
  public static final String ID_IELTS = "ielts";
  public static final String ID_TEM4 = "tem4";
  public static final String ID_TOEFL = "toefl";
  public static final String ID_KAOYAN = "kaoyan";

  private final String id;
  private final String title;
  private final String subtitle;
  private final int coverRes;
  private final int wordCount;

  public VocabBook(String id, String title, String subtitle, int coverRes, int wordCount) {
    this.id = id;
    this.title = title;
    this.subtitle = subtitle;
    this.coverRes = coverRes;
    this.wordCount = wordCount;
  }

  public String getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public int getCoverRes() {
    return coverRes;
  }

  public int getWordCount() {
    return wordCount;
  }

  /**
   * 获取完整显示的标题（标题 + “英语词汇”）
   */
  public String getFullTitle() {
    // Appends a fixed suffix to title, so a title X gives X英语词汇, and a null title gives null英语词汇.
    return title + "英语词汇";
  }
}
