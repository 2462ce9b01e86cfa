/*
 * Wraps an Android TextToSpeech instance that speaks text with a chosen language, rate and pitch,
 * and reports progress to an optional TtsCallback. The constructor starts creating the engine,
 * which later calls onInit. Until then ready is false, speak parks text in pendingQueue, and
 * applyLanguage refuses. A successful onInit sets English, replays the queue and reports success.
 * A failure reports it and opens the system engine install screen. release shuts the engine down
 * and clears the shared state, and nothing in this class creates a new engine afterwards.
 */
package com.telrivo.lan.tgf.core;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TtsEngine implements TextToSpeech.OnInitListener {
    private static final String TAG = "TTSEngine";
    /**
     * Maps short language codes to locales. For any code not listed here, applyLanguage falls back
     * to new Locale(code).
     */
    private final static Map<String, Locale> localeMap = new HashMap<>();

    static {
        localeMap.put("en", Locale.US);
        localeMap.put("zh", Locale.SIMPLIFIED_CHINESE);
        localeMap.put("zh-CN", Locale.SIMPLIFIED_CHINESE);
        localeMap.put("zh-TW", Locale.TRADITIONAL_CHINESE);
        localeMap.put("fr", Locale.FRENCH);
        localeMap.put("de", Locale.GERMAN);
        localeMap.put("es", new Locale("es", "ES"));
        localeMap.put("it", Locale.ITALIAN);
        localeMap.put("ja", Locale.JAPANESE);
        localeMap.put("ko", Locale.KOREAN);
        localeMap.put("ru", new Locale("ru", "RU"));
        localeMap.put("ar", new Locale("ar"));
        localeMap.put("pt", new Locale("pt", "BR"));
        localeMap.put("hi", new Locale("hi", "IN"));
        localeMap.put("tr", new Locale("tr", "TR"));
        localeMap.put("th", new Locale("th", "TH"));
        localeMap.put("vi", new Locale("vi", "VN"));
        localeMap.put("nl", new Locale("nl", "NL"));
        localeMap.put("pl", new Locale("pl", "PL"));
        localeMap.put("sv", new Locale("sv", "SE"));
        localeMap.put("da", new Locale("da", "DK"));
        localeMap.put("fi", new Locale("fi", "FI"));
        localeMap.put("no", new Locale("no", "NO"));
        localeMap.put("cs", new Locale("cs", "CZ"));
        localeMap.put("el", new Locale("el", "GR"));
        localeMap.put("com", new Locale("com", "IL"));
        localeMap.put("id", new Locale("in", "ID"));
        localeMap.put("ro", new Locale("ro", "RO"));
        localeMap.put("sk", new Locale("sk", "SK"));
        localeMap.put("uk", new Locale("uk", "UA"));
        localeMap.put("hu", new Locale("hu", "HU"));
        localeMap.put("bg", new Locale("bg", "BG"));
        localeMap.put("hr", new Locale("hr", "HR"));
    }

    private TextToSpeech tts;
    private Context context;
    private boolean ready = false;
    /**
     * Filled only while the engine is not ready. onInit replays it in order, but each replayed
     * speak flushes the one before, so a later entry interrupts an earlier one.
     */
    private List<String> pendingQueue = new ArrayList<>(); // 等待播放的文本队列
    /**
     * This starting rate is applied in initTts before the engine is ready. setSpeechRate later
     * clamps new values to 0.5–2.0.
     */
    private float speechRate = 0.6f;
    /**
     * Applied once in initTts, and nothing in this class changes it afterwards.
     */
    private float pitch = 1.0f;

    // TTS状态回调
    public interface TtsCallback {
        void onInitResult(boolean success);

        void onDone(String utteranceId);

        void onError(String utteranceId, String error);

        void onStart(String utteranceId);
    }

    /**
     * May be null, so every call site checks it before use.
     */
    private TtsCallback callback;

    // 构造函数
    public TtsEngine(Context context, TtsCallback callback) {
        // Keeps the application context so the engine, toasts and activity starts do not hold a
        // caller's activity. This is also why the install intents need FLAG_ACTIVITY_NEW_TASK.
        this.context = context.getApplicationContext();
        this.callback = callback;
        initTts();
    }

    // 初始化TTS引擎
    private void initTts() {
        try {
            // The constructor returns before the engine is ready. Rate and pitch are set right
            // away, and onInit on this object receives the result later.
            tts = new TextToSpeech(context, this);
            // 设置语速和音调
            tts.setSpeechRate(speechRate);
            tts.setPitch(pitch);
            // 设置进度监听器（API 15+）
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                // Forwards each start, completion and error to the callback, using the utterance
                // id that speak passed in.
                tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                    @Override
                    public void onStart(String utteranceId) {
                        Log.d(TAG, "Speech started: " + utteranceId);
                        if (callback != null) {
                            callback.onStart(utteranceId);
                        }
                    }

                    @Override
                    public void onDone(String utteranceId) {
                        Log.d(TAG, "Speech done: " + utteranceId);
                        if (callback != null) {
                            callback.onDone(utteranceId);
                        }
                    }

                    // The older single-argument error callback. Both overloads reach
                    // callback.onError; this one sends a fixed message.
                    @Override
                    public void onError(String utteranceId) {
                        Log.e(TAG, "Speech error: " + utteranceId);
                        if (callback != null) {
                            callback.onError(utteranceId, "Speech synthesis error");
                        }
                    }

                    // This overload puts the numeric error code into the message text.
                    @Override
                    public void onError(String utteranceId, int errorCode) {
                        Log.e(TAG, "Speech error: " + utteranceId + ", code: " + errorCode);
                        if (callback != null) {
                            callback.onError(utteranceId, "Error code: " + errorCode);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Creation failures only log and show a toast. If the constructor itself threw, tts
            // stays null, so later speak calls queue and applyLanguage returns false.
            Log.e(TAG, "TTS初始化异常", e);
            Toast.makeText(context, "语音引擎初始化失败", Toast.LENGTH_SHORT).show();
        }
    }

    // TextToSpeech.OnInitListener回调
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // ready must be true before applyLanguage and the replay below, because both reject or
            // re-queue while it is false.
            ready = true;
            Log.d(TAG, "TTS初始化成功");

            // 设置默认语言（英语）
            applyLanguage("en");

            // 播放等待队列中的文本
            for (String text : pendingQueue) {
                speak(text);
            }
            // Cleared after the loop. With ready now true, speak no longer adds to the queue, so
            // the list is not changed while it is being iterated.
            pendingQueue.clear();

            if (callback != null) {
                callback.onInitResult(true);
            }
        } else {
            ready = false;
            Log.e(TAG, "TTS初始化失败，状态码: " + status);
            if (callback != null) {
                callback.onInitResult(false);
            }
            // 提示用户安装TTS引擎
            Toast.makeText(context, "语音引擎初始化失败，请检查系统设置", Toast.LENGTH_LONG).show();
            openTtsInstall();
        }
    }

    // 语言设置
    public boolean applyLanguage(String languageCode) {
        if (!ready || tts == null) {
            Log.w(TAG, "TTS未初始化，无法设置语言");
            return false;
        }

        Locale locale = localeMap.get(languageCode);
        if (locale == null) {
            // An unlisted code becomes a language-only locale, so "xx" becomes new Locale("xx"),
            // and whatever setLanguage reports decides the result.
            locale = new Locale(languageCode); // 尝试创建新Locale
        }

        int result = tts.setLanguage(locale);

        // Only the three available results count as success. Missing data also launches the voice
        // data installer for the locale's language. Any other code, including an error result,
        // returns false.
        switch (result) {
            case TextToSpeech.LANG_MISSING_DATA:
                Log.w(TAG, "语言数据缺失: " + languageCode);
                openVoiceDataInstall(locale); // 引导用户安装语言包
                return false;

            case TextToSpeech.LANG_NOT_SUPPORTED:
                Log.w(TAG, "语言不支持: " + languageCode);
                Toast.makeText(context, "不支持该语言，请尝试其他语言", Toast.LENGTH_SHORT).show();
                return false;

            case TextToSpeech.LANG_AVAILABLE:
            case TextToSpeech.LANG_COUNTRY_AVAILABLE:
                Log.d(TAG, "语言设置成功: " + languageCode);
                return true;
            case TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE:
                Log.d(TAG, "语言地区变体可用: " + languageCode);
                return true;
            default:
                Log.w(TAG, "未知的语言设置结果: " + result);
                return false;
        }
    }

    // 播放文本
    public void speak(String text) {
        // text must be non-null. Whitespace-only text is rejected with a toast before the ready
        // check, so it is never queued.
        if (text.trim().isEmpty()) {
            Log.w(TAG, "播放文本为空");
            Toast.makeText(context, "请输入要播放的文本", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!ready || tts == null) {
            Log.w(TAG, "TTS未初始化，添加到等待队列");
            pendingQueue.add(text);
            return;
        }
        // The utterance id is the current time in milliseconds, so two calls within the same
        // millisecond share an id and their callbacks cannot be told apart.
        try {
            // 以时间戳作为utteranceId便于追踪
            String utteranceId = "speech_" + System.currentTimeMillis();
            HashMap<String, String> params = new HashMap<>();
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceId);
            // 如果当前正在播放，先停止
            stop();
            // Stopping first and then using QUEUE_FLUSH means a new request replaces whatever the
            // engine is playing or holding in its queue.
            int result;
            // The four-argument speak that takes an id string exists from API 21. Older versions
            // pass the id through the params map.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                result = tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
            } else {
                // API 21以下版本使用旧方法
                result = tts.speak(text, TextToSpeech.QUEUE_FLUSH, params);
            }
            // ERROR here only means the request was rejected. Later synthesis failures arrive
            // through onError.
            if (result == TextToSpeech.ERROR) {
                Log.e(TAG, "语音播放失败");
                Toast.makeText(context, "语音播放失败，请检查语言设置", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.e(TAG, "语音播放异常", e);
            Toast.makeText(context, "语音播放异常: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    // 停止播放
    public void stop() {
        // The isSpeaking check makes this a no-op when the engine is idle or already released.
        if (tts != null && tts.isSpeaking()) {
            tts.stop();
        }
    }

    // 释放资源
    public void release() {
        // The finally block resets tts, ready and the queue even if stop or shutdown throws, so
        // the object always ends up not ready.
        if (tts != null) {
            try {
                tts.stop();
                tts.shutdown();
            } catch (Exception e) {
                Log.e(TAG, "释放TTS资源异常", e);
            } finally {
                tts = null;
                ready = false;
                pendingQueue.clear();
            }
        }
    }

    // 打开TTS安装页面
    private void openTtsInstall() {
        Intent intent = new Intent();
        intent.setAction("android.speech.tts.engine.INSTALL_TTS_DATA");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "无法打开TTS安装页面", e);
            Toast.makeText(context, "请在系统设置中安装语音引擎", Toast.LENGTH_LONG).show();
        }
    }

    // 打开语言包安装页面
    private void openVoiceDataInstall(Locale locale) {
        Intent intent = new Intent();
        intent.setAction("android.speech.tts.engine.INSTALL_TTS_DATA");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Passes only the language code as the checkVoiceDataFor extra, so Locale.US gives "en".
        intent.putExtra("checkVoiceDataFor", locale.getLanguage());
        try {
            context.startActivity(intent);
            Toast.makeText(context, "正在安装" + locale.getDisplayName() + "语言包...", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Log.e(TAG, "无法打开语言包安装页面", e);
            Toast.makeText(context, "请在系统设置中安装" + locale.getDisplayName() + "语言包", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 设置语速（0.5-2.0）
     */
    public void setSpeechRate(float rate) {
        // A rate of 3.0 is stored as 2.0 and 0.1 as 0.5. The clamped value is kept even when tts
        // is null.
        if (rate < 0.5f) rate = 0.5f;
        if (rate > 2.0f) rate = 2.0f;
        speechRate = rate;
        if (tts != null) {
            tts.setSpeechRate(speechRate);
        }
    }

    /**
     * 是否正在播放
     */
    public boolean isSpeaking() {
        return tts != null && tts.isSpeaking();
    }
}
