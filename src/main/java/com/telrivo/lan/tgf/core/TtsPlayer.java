/*
 * Minimal US-English speaker. ready becomes true only if onInit succeeds and setLanguage reports
 * neither missing data nor lack of support. Calling speak before that shows a toast and drops the
 * text rather than queueing it.
 */
package com.telrivo.lan.tgf.core;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import java.util.Locale;

public class TtsPlayer implements TextToSpeech.OnInitListener {

    private final TextToSpeech tts;
    private boolean ready;

    public TtsPlayer(Context context) {
        tts = new TextToSpeech(context.getApplicationContext(), this);
    }

    public void release() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
    }

    public void speak(Context context, String text) {
        if (text == null || text.trim().isEmpty()) {
            return;
        }
        if (!ready) {
            Toast.makeText(context, "语音引擎未就绪，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        tts.stop();
        // Every call uses the same utterance id and flushes anything already queued.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "learning_speech");
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = tts.setLanguage(Locale.US);
            ready = result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED;
        }
    }
}
