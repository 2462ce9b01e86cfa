/*
 * Policy response with public code, msg and obj fields, where obj holds privContent. obj is null
 * until assigned, so check it before reading privContent.
 */
package com.telrivo.lan.tgf.entity;

public class PolicyModel {
    public static final int ERRORCODE = 0;
    /**
     * 用户已存在
     */
    public static final int USEREXISTCODE = 1;
    public static final int SUCCESSCODE = 200;

    public int code;
    public Obj obj;
    public String msg;

    public static class Obj {
        public String privContent;
    }
}
