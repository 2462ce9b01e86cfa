package rxhttp.wrapper.param;

import android.util.Log;

import com.telrivo.lan.tgf.entity.ApiConfig;

import okhttp3.OkHttpClient;

/**
 * Stands in for RxHttp's entry class: keeps the OkHttp client the app
 * hands over, the debug setting, and starts form POST requests under ApiConfig.baseUrl.
 */
public class RxHttp {

    private static OkHttpClient client;
    private static boolean debug;
    private static boolean segmentPrint;

    /** Keeps the client every later request goes through. */
    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /** Logs requests and replies when debug is on; segmentPrint splits long replies into pieces. */
    public static void setDebug(boolean debugOn, boolean segmented) {
        debug = debugOn;
        segmentPrint = segmented;
    }

    /** Starts a form POST of the path under the base URL. */
    public static RxHttpFormParam postForm(String path) {
        return new RxHttpFormParam(ApiConfig.baseUrl + path);
    }

    static OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    static void log(String text) {
        if (!debug) {
            return;
        }
        int step = segmentPrint ? 3000 : Math.max(text.length(), 1);
        for (int i = 0; i < text.length(); i += step) {
            Log.d("RxHttp", text.substring(i, Math.min(text.length(), i + step)));
        }
    }
}
