/*
 * Text recognition done as two chained HTTP calls through BaiduTranslate.send. The first call
 * trades the key pair for an access token, and its success handler builds the OCR request using
 * that token. Both replies reach the caller's callback on the main thread, and only while the
 * activity is alive. An error at either step goes to callback.onError.
 */
package com.telrivo.lan.tgf.baidu;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 百度通用文字识别：先用API Key/Secret Key换取access_token，再识别图片。
 */
public class BaiduOcr {
    /** 百度OCR API Key */
    private static final String API_KEY = "baidu_ocr_api_key_placeholder";
    /** 百度OCR Secret Key */
    private static final String SECRET_KEY = "baidu_ocr_secret_key_placeholder";
    /**
     * Both keys travel as query parameters of the token request.
     */
    private static final String TOKEN_URL = "https://aip.baidubce.com/oauth/2.0/token?grant_type=client_credentials&client_id=" + API_KEY + "&client_secret=" + SECRET_KEY;
    private static final String OCR_URL = "https://aip.baidubce.com/rest/2.0/ocr/v1/general_basic?access_token=";

    /**
     * 识别Base64图片中的文字，各行以换行连接。
     */
    public static void recognizeText(Activity activity, String base64, ResultCallback callback) {
        // The token request is a POST with an empty form body; all of its parameters are in the
        // URL.
        Request tokenRequest = new Request.Builder().url(TOKEN_URL).post(new FormBody.Builder().build()).build();
        BaiduTranslate.send(activity, tokenRequest, new ResultCallback() {
            @Override
            public void onSuccess(String token) {
                RequestBody body = new FormBody.Builder().add("image", base64).build();
                Request request = new Request.Builder().url(OCR_URL + token).post(body).build();
                // The recognized lines are read from words_result[i].words and joined with
                // newlines.
                BaiduTranslate.send(activity, request, callback,
                        reply -> BaiduTranslate.joinItems(reply, "words_result", "words"));
            }

            @Override
            public void onError(String msg) {
                // A failed token step ends the whole recognition, so the OCR request is never
                // sent.
                callback.onError(msg);
            }
        }, reply -> {
            // Token reader: a reply without access_token throws with error_description (or the raw
            // reply), and send passes that message to onError.
            JsonObject json = JsonParser.parseString(reply).getAsJsonObject();
            if (!json.has("access_token")) {
                throw new IOException(json.has("error_description") ? json.get("error_description").getAsString() : reply);
            }
            return json.get("access_token").getAsString();
        });
    }
}
