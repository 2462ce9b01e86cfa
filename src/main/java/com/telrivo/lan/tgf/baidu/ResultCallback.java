package com.telrivo.lan.tgf.baidu;

/**
 * 翻译与文字识别结果回调，在主线程调用。
 */
public interface ResultCallback {

    void onSuccess(String result);

    /**
     * Empty by default, for callers that handle success only.
     */
    default void onError(String msg) {
    }
}
