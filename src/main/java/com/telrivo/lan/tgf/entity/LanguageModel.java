/*
 * Immutable pair of a language title and a language code.
 */
package com.telrivo.lan.tgf.entity;

/**
 * 语言模型
 */
public final class LanguageModel {
  private final String code;
  private final String title;

  /**
   * 获取语言编号
   */
  public final String getCode() {
      return this.code;
   }

  /**
   * 获取标题
   */
  public final String getTitle() {
      return this.title;
   }

   /**
    * Takes title first, then code, the reverse of the field order.
    */
   public LanguageModel(String title, String code) {
      this.title = title;
      this.code = code;
   }
}
