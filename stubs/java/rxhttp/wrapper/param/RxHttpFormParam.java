package rxhttp.wrapper.param;

import com.rxjava.rxlife.ObservableLife;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import rxhttp.RxHttpPlugins;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stands in for RxHttp's form request: the URL and its form fields; asClass(Class)
 * asks for the reply parsed into that class.
 */
public class RxHttpFormParam {

    private final String url;
    private final Map<String, String> fields = new LinkedHashMap<>();

    RxHttpFormParam(String url) {
        this.url = url;
    }

    /** Adds a form field. */
    public RxHttpFormParam add(String key, Object value) {
        fields.put(key, String.valueOf(value));
        return this;
    }

    /** The reply, parsed by Gson into the given class, once subscribed. */
    public <T> ObservableLife<T> asClass(Class<T> type) {
        return new ObservableLife<>(this, type);
    }

    /**
     * Runs the POST on the calling thread and returns the reply body. A failed request answers
     * from the cache when RxHttpPlugins' mode says so, else throws.
     */
    public String execute() throws IOException {
        String cacheKey = RxHttpPlugins.key(url, fields);
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            form.add(field.getKey(), field.getValue());
        }
        RxHttp.log("POST " + url + " " + fields);
        try (Response response = RxHttp.client().newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            String body = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            RxHttp.log(body);
            RxHttpPlugins.write(cacheKey, body);
            return body;
        } catch (IOException e) {
            String cached = RxHttpPlugins.read(cacheKey);
            if (cached == null) {
                throw e;
            }
            RxHttp.log("cache: " + cached);
            return cached;
        }
    }
}
