package voice.translate.sdk.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import voice.translate.sdk.core.model.TranslateResult;

/**
 * Stands in for the speech translation SDK (a microphone and a cloud service; a plain stand-in).
 * What it "hears" between startRecognition and stopRecognition is the text of the file named by the
 * system property voice.heard.file, read at stop. It then reports, on the main thread, that text in
 * the recognition language and its translation into the target by the stand-in rule
 * "[" + target + "] " + line, line by line; with nothing heard (no property, no file, or blank
 * text), error code 1001.
 */
public class Translator {

    /** The error code when nothing was heard. */
    public static final int NOTHING_HEARD = 1001;

    private TranslateCallback callback;
    private String from;
    private String to;

    /** The stand-in neither records nor calls out, so it needs neither the activity nor the credentials. */
    public Translator(Activity activity, SpeechConfig config) {
    }

    public void setCallback(TranslateCallback callback) {
        this.callback = callback;
    }

    public void startRecognition(String fromLanguage, String toLanguage) {
        from = fromLanguage;
        to = toLanguage;
    }

    /** Ends listening and reports what was heard; does nothing when not listening. */
    public void stopRecognition() {
        if (from == null) {
            return;
        }
        String heard = heard();
        TranslateResult result;
        if (heard.isEmpty()) {
            result = new TranslateResult(NOTHING_HEARD, "未识别到语音", from, "", "");
        } else {
            StringBuilder translation = new StringBuilder();
            for (String line : heard.split("\n", -1)) {
                translation.append(translation.length() == 0 ? "" : "\n").append('[').append(to).append("] ").append(line);
            }
            result = new TranslateResult(0, "success", from, heard, translation.toString());
        }
        from = null;
        TranslateCallback target = callback;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onResult(0, result));
        }
    }

    private static String heard() {
        String path = System.getProperty("voice.heard.file");
        if (path == null || !new File(path).isFile()) {
            return "";
        }
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            return "";
        }
    }
}
