/*
 * Holds the mutable state of one card: an id, a sign value, two int image values, and flags for
 * whether the front shows and whether the card has disappeared.
 */
package com.telrivo.lan.tgf.entity;

public class CardFlipping {
    /**
     *唯一id
     */
    private int id;
    /**
     * 标识
     */
    private int sign;
    /**
     *背景图
     */
    private int imageBg;
    /**
     *内容图
     */
    private int imageContent;
    /**
     *是否翻转到正面显示
     */
    private boolean isDisplayFront;
    /**
     *是否已经消失掉了
     */
    private boolean isDisappear;

    /**
     * Leaves every int at 0 and both flags false.
     */
    public CardFlipping() {
    }

    /**
     * Arguments follow field order, and both flags are stored as given, so callers choose the
     * starting face and visibility.
     */
    public CardFlipping(int id, int sign, int imageBg, int imageContent, boolean isDisplayFront, boolean isDisappear) {
        this.id = id;
        this.sign = sign;
        this.imageBg = imageBg;
        this.imageContent = imageContent;
        this.isDisplayFront = isDisplayFront;
        this.isDisappear = isDisappear;
    }

    public int getId() {
        return id;
    }

    public int getImageBg() {
        return imageBg;
    }

    public int getImageContent() {
        return imageContent;
    }

    public int getSign() {
        return sign;
    }

    public boolean isDisappear() {
        return isDisappear;
    }

    public boolean isDisplayFront() {
        return isDisplayFront;
    }

    public void setDisappear(boolean disappear) {
        isDisappear = disappear;
    }

    public void setDisplayFront(boolean displayFront) {
        isDisplayFront = displayFront;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageBg(int imageBg) {
        this.imageBg = imageBg;
    }

    public void setImageContent(int imageContent) {
        this.imageContent = imageContent;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }
}
