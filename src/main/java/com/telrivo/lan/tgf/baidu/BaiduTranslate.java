/*
 * Client for text and picture translation that also holds the HTTP and signing helpers BaiduOcr
 * uses. Each request is signed with an MD5 over the app id, the content, a time-based salt and the
 * key, then sent by send on OkHttp's background thread. A ReplyReader turns the reply body into a
 * result string, and deliver posts the result or error to the main thread, running it only if the
 * screen is still alive.
 */
package com.telrivo.lan.tgf.baidu;

import android.app.Activity;
import android.app.Fragment;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telrivo.lan.tgf.core.FileUtil;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 百度翻译：文字翻译与图片翻译。
 */
public class BaiduTranslate {
    /** 百度翻译APP ID */
    private static final String APP_ID = "20240101000000000";
    /** 百度翻译密钥 */
    private static final String SECRET_KEY = "baidu_translate_key_placeholder";
    private static final String TEXT_URL = "https://fanyi-api.baidu.com/api/trans/vip/translate";
    private static final String PICTURE_URL = "https://fanyi-api.baidu.com/api/trans/sdk/picture";

    /**
     * One shared client serves both this class and BaiduOcr.
     */
    static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * 文字翻译，每行译文以换行连接。
     *
     * @param screen 发起请求的Activity或Fragment，关闭后不再回调
     */
    public static void translateText(Object screen, String text, String from, String to, ResultCallback callback) {
        // The salt is the current time in milliseconds and goes into both the form and the sign.
        String salt = String.valueOf(System.currentTimeMillis());
        // The sign is MD5 over appid, the raw query text, the salt and the key, in that order, as
        // lowercase 32-digit hex.
        RequestBody body = new FormBody.Builder().add("q", text).add("from", from).add("to", to)
                .add("appid", APP_ID).add("salt", salt).add("sign", md5(APP_ID + text + salt + SECRET_KEY)).build();
        // The translated lines are read from trans_result[i].dst and joined with newlines.
        send(screen, new Request.Builder().url(TEXT_URL).post(body).build(), callback,
                reply -> joinItems(reply, "trans_result", "dst"));
    }

    /**
     * 图片翻译，把服务返回的JSON原样交给回调。
     */
    public static void translateImage(Activity activity, String path, String from, String to, ResultCallback callback) {
        // The file name is used only as the multipart file name; the content comes from
        // readFileBytes.
        File file = new File(path);
        byte[] bytes = FileUtil.readFileBytes(path);
        // An unreadable file reports onError at once on the calling thread, without going through
        // deliver.
        if (bytes == null) {
            callback.onError("文件错误");
            return;
        }
        String salt = String.valueOf(System.currentTimeMillis());
        // The fixed cuid and mac are sent as form fields and are also part of the sign, so the two
        // places must match.
        String cuid = "APICUID";
        String mac = "mac";
        // For pictures, the sign hashes the MD5 of the image bytes in place of the text, followed
        // by salt, cuid, mac and key.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("image", file.getName(), RequestBody.create(MediaType.parse("image/*"), bytes))
                .addFormDataPart("from", from).addFormDataPart("to", to).addFormDataPart("appid", APP_ID)
                .addFormDataPart("salt", salt).addFormDataPart("cuid", cuid).addFormDataPart("mac", mac)
                .addFormDataPart("version", "3").addFormDataPart("paste", "1")
                .addFormDataPart("sign", md5(APP_ID + md5(bytes) + salt + cuid + mac + SECRET_KEY)).build();
        // The identity reader passes the reply JSON through unchanged.
        send(activity, new Request.Builder().url(PICTURE_URL).post(body).build(), callback, reply -> reply);
    }

    /** Turns a reply body into the text handed to onSuccess; an exception's message goes to onError. */
    interface ReplyReader {
        /**
         * Any exception thrown here becomes an onError call carrying its message.
         */
        String read(String reply) throws Exception;
    }

    /**
     * Sends the request and answers on the main thread, unless the screen is gone by then.
     */
    static void send(Object screen, Request request, ResultCallback callback, ReplyReader reader) {
        // enqueue runs the callbacks on OkHttp's worker thread, which is why every result goes
        // through deliver.
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures are reported with a network-error prefix followed by the
                // exception message.
                deliver(screen, () -> callback.onError("网络错误：" + e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read as a string before parsing; the reader sees only this text,
                // never the status code.
                String reply = response.body().string();
                try {
                    // Parsing runs off the main thread, and both the result and any exception are
                    // handed to the main thread.
                    String result = reader.read(reply);
                    deliver(screen, () -> callback.onSuccess(result));
                } catch (Exception e) {
                    deliver(screen, () -> callback.onError(e.getMessage()));
                }
            }
        });
    }

    /**
     * Joins the given field of each item of the reply's list with newlines; a reply without the
     * list throws with its error_msg.
     */
    static String joinItems(String reply, String list, String field) throws IOException {
        // The reply must be a JSON object; otherwise parsing throws, and send reports that as an
        // error.
        JsonObject json = JsonParser.parseString(reply).getAsJsonObject();
        if (!json.has(list)) {
            // The service's error_msg is used when present, otherwise the whole reply.
            throw new IOException(json.has("error_msg") ? json.get("error_msg").getAsString() : reply);
        }
        StringBuilder out = new StringBuilder();
        JsonArray items = json.getAsJsonArray(list);
        for (int i = 0; i < items.size(); i++) {
            // Newlines are placed only between items; for example, items "a" and "b" give "a\nb",
            // and an empty list gives "".
            out.append(i == 0 ? "" : "\n").append(items.get(i).getAsJsonObject().get(field).getAsString());
        }
        return out.toString();
    }

    /**
     * The liveness check happens on the main thread when the task runs, not when it is posted, so
     * a screen closed during the request gets no callback.
     */
    private static void deliver(Object screen, Runnable action) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // For an android.app.Fragment the host activity is checked; any other screen is
            // treated as an Activity.
            Activity activity = screen instanceof Fragment ? ((Fragment) screen).getActivity() : (Activity) screen;
            // A detached fragment gets no callback even if its activity is still running.
            boolean detached = screen instanceof Fragment && ((Fragment) screen).isDetached();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && !detached) {
                action.run();
            }
        });
    }

    static String md5(String text) {
        return md5(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /**
     * %032x pads with leading zeros, because BigInteger drops leading zero bytes of the digest;
     * without the padding a digest starting with 0x0f would give 31 digits.
     */
    static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (Exception e) {
            // Any failure to get the MD5 digest is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
