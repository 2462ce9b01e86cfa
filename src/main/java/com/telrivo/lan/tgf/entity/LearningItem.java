/*
 * Holds three public mutable strings for one learning entry.
 */
package com.telrivo.lan.tgf.entity;

/**
 * 学习内容 Item
 */
public class LearningItem {
  /**
   * 范例标题
   */
  public String title;
  /**
   * 单词文本
   */
  public String subtitle;
  /**
   * 播放文本
   */
  public String speakText;

  /**
   * Arguments map in field order: title, subtitle, speakText.
   */
  public LearningItem(String title, String subtitle, String speakText) {
    this.title = title;
    this.subtitle = subtitle;
    this.speakText = speakText;
  }
}
