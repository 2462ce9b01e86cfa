/*
 * Holds a picture translation response: an error code and message, plus a data object with three
 * strings, pasteImg, sumDst and sumSrc, each with a getter and setter.
 */
package com.telrivo.lan.tgf.entity;

public class PictureTranslateModel {

    private DataModel data;
    /**
     * Defaults to 0 when unset; data stays null until setData is called.
     */
    private int error_code;
    private String error_msg;

    public DataModel getData() {
        return data;
    }

    public void setData(DataModel data) {
        this.data = data;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    /**
     * Static, so it can be created without an outer instance.
     */
    public static class DataModel {

        private String pasteImg;
        private String sumDst;
        private String sumSrc;

        public String getPasteImg() {
            return pasteImg;
        }

        public void setPasteImg(String pasteImg) {
            this.pasteImg = pasteImg;
        }

        public String getSumDst() {
            return sumDst;
        }

        public void setSumDst(String sumDst) {
            this.sumDst = sumDst;
        }

        public String getSumSrc() {
            return sumSrc;
        }

        public void setSumSrc(String sumSrc) {
            this.sumSrc = sumSrc;
        }
    }
}
