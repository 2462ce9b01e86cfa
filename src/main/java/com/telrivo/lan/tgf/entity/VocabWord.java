/*
 * Mutable, Serializable vocabulary entry holding a book id, a position, the word, its phonetic
 * text and its meaning. It also builds a key and display text from these fields.
 */
package com.telrivo.lan.tgf.entity;

import java.io.Serializable;

/**
 * 词汇单词实体
 */
public class VocabWord implements Serializable {
  private String bookId;
  private int index;
  private String word;
  private String phonetic;
  private String meaning;

  // 构造函数
  public VocabWord() {
  }

  public VocabWord(String bookId, int index, String word, String phonetic, String meaning) {
    this.bookId = bookId;
    this.index = index;
    this.word = word;
    this.phonetic = phonetic;
    this.meaning = meaning;
  }

  // Getters
  public String getBookId() {
    return bookId;
  }

  public int getIndex() {
    return index;
  }

  public String getWord() {
    return word;
  }

  public String getPhonetic() {
    return phonetic;
  }

  public String getMeaning() {
    return meaning;
  }

  // Setters
  public void setBookId(String bookId) {
    this.bookId = bookId;
  }

  public void setIndex(int index) {
    this.index = index;
  }

  public void setWord(String word) {
    this.word = word;
  }

  public void setPhonetic(String phonetic) {
    this.phonetic = phonetic;
  }

  public void setMeaning(String meaning) {
    this.meaning = meaning;
  }

  /**
   * 获取键（词书id:序号）
   */
  public String getKey() {
    // Example: bookId cet4 and index 12 give cet4:12, while the no-arg constructor leaves bookId
    // null and gives null:0.
    return bookId + ":" + index;
  }

  /**
   * 获取显示文本（单词 + 释义）
   */
  public String getDisplayText() {
    // Word and meaning are joined by two spaces, and a null meaning prints as null.
    return word + "  " + meaning;
  }
}
