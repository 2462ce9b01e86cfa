/*
 * Holds an ad configuration response: a numeric result code, a message, a string map payload and
 * two int flags, with a getter and setter for each.
 */
package com.telrivo.lan.tgf.entity;

import java.util.Map;

public class AdConfigModel {
    /**
     * Compare code with these constants. SUCCESSCODE is 200 and ERRORCODE is 0, which is also the
     * value of a code that was never set.
     */
    public static final int ERRORCODE = 0;
    /**
     * 用户已存在
     */
    public static final int USEREXISTCODE = 1;
    public static final int SUCCESSCODE = 200;

    private int closeAd;
    private int code;
    private String msg;
    /**
     * Stays null until setObj is called.
     */
    private Map<String,String> obj;
    private int vacation;

    public int getCloseAd() {
        return closeAd;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Map<String, String > getObj() {
        return obj;
    }

    public int getVacation() {
        return vacation;
    }

    public void setCloseAd(int closeAd) {
        this.closeAd = closeAd;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObj(Map<String, String> obj) {
        this.obj = obj;
    }

    public void setVacation(int vacation) {
        this.vacation = vacation;
    }

}
