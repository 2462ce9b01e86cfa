/*
 * Holds a business card recognition result as a words_result object with ten fields, each a list
 * of strings, and turns it into display text. showContent walks the fields in a fixed order: NAME,
 * TITLE, COMPANY, MOBILE, TEL, EMAIL, ADDR, PC, URL, FAX. For each it passes the list and a label
 * to append, which writes one line per non-empty list.
 */
package com.telrivo.lan.tgf.entity;

import java.util.List;

/**
 * 名片识别结果
 */
public class BusinessCardModel {

    /**
     * Must be set before showContent, which reads it without a null check and would throw
     * NullPointerException.
     */
    private WordsResultModel words_result;


    public WordsResultModel getWords_result() {
        return words_result;
    }

    public void setWords_result(WordsResultModel words_result) {
        this.words_result = words_result;
    }


    /**
     * Any field may be a null or empty list; showContent treats both cases alike and leaves out
     * that label.
     */
    public static class WordsResultModel {
        private List<String> ADDR;
        private List<String> COMPANY;
        private List<String> EMAIL;
        private List<String> FAX;
        private List<String> MOBILE;
        private List<String> NAME;
        private List<String> PC;
        private List<String> TEL;
        private List<String> TITLE;
        private List<String> URL;

        public List<String> getADDR() {
            return ADDR;
        }

        public void setADDR(List<String> ADDR) {
            this.ADDR = ADDR;
        }

        public List<String> getCOMPANY() {
            return COMPANY;
        }

        public void setCOMPANY(List<String> COMPANY) {
            this.COMPANY = COMPANY;
        }

        public List<String> getEMAIL() {
            return EMAIL;
        }

        public void setEMAIL(List<String> EMAIL) {
            this.EMAIL = EMAIL;
        }

        public List<String> getFAX() {
            return FAX;
        }

        public void setFAX(List<String> FAX) {
            this.FAX = FAX;
        }

        public List<String> getMOBILE() {
            return MOBILE;
        }

        public void setMOBILE(List<String> MOBILE) {
            this.MOBILE = MOBILE;
        }

        public List<String> getNAME() {
            return NAME;
        }

        public void setNAME(List<String> NAME) {
            this.NAME = NAME;
        }

        public List<String> getPC() {
            return PC;
        }

        public void setPC(List<String> PC) {
            this.PC = PC;
        }

        public List<String> getTEL() {
            return TEL;
        }

        public void setTEL(List<String> TEL) {
            this.TEL = TEL;
        }

        public List<String> getTITLE() {
            return TITLE;
        }

        public void setTITLE(List<String> TITLE) {
            this.TITLE = TITLE;
        }

        public List<String> getURL() {
            return URL;
        }

        public void setURL(List<String> URL) {
            this.URL = URL;
        }
    }

    /**
     * Returns an empty string when all ten lists are null or empty.
     */
    public String showContent() {
        StringBuilder sb = new StringBuilder();
        append(getWords_result().getNAME(), "姓名：", sb);
        append(getWords_result().getTITLE(), "职位：", sb);
        append(getWords_result().getCOMPANY(), "公司：", sb);
        append(getWords_result().getMOBILE(), "手机：", sb);
        append(getWords_result().getTEL(), "电话：", sb);
        append(getWords_result().getEMAIL(), "邮箱：", sb);
        append(getWords_result().getADDR(), "地址：", sb);
        append(getWords_result().getPC(), "邮编：", sb);
        append(getWords_result().getURL(), "网址：", sb);
        append(getWords_result().getFAX(), "传真：", sb);
        return sb.toString();
    }

    /**
     * Example: the list ["A", "B"] with label 姓名： appends 姓名：A，B and a newline. The full-width
     * comma goes only between items, so a one-item list gets none.
     */
    private void append(List<String> data, String title, StringBuilder sb) {
        if (data != null && data.size() > 0) {
            sb.append(title);
            for (int i = 0; i < data.size(); i++) {
                sb.append(data.get(i));
                if (i != (data.size() - 1)) {
                    sb.append("，");
                }
            }
            sb.append("\n");
        }
    }
}
