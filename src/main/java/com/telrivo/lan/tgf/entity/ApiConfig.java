/*
 * Holds the server base URL and two endpoint paths that are joined to it.
 */
package com.telrivo.lan.tgf.entity;

public class ApiConfig {
    public static final String baseUrl = "http://advert.example/m/";
    public static final String getPolicyInfo = "api/getPolicyInfo";
    public static final String queryConfigByKey = "api/queryConfigByKey";
}
