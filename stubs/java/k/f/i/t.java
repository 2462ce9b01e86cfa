package k.f.i;

import com.rxjava.rxlife.f_2;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import k.e_2;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stands in for RxHttp's form request (obfuscated as k.f.i.t): the URL and its form fields; b(Class)
 * asks for the reply parsed into that class.
 */
public class t {

    private final String url;
    private final Map<String, String> fields = new LinkedHashMap<>();

    t(String url) {
        this.url = url;
    }

    /** Adds a form field. */
    public t t(String key, Object value) {
        fields.put(key, String.valueOf(value));
        return this;
    }

    /** The reply, parsed by Gson into the given class, once subscribed. */
    public <T> f_2<T> b(Class<T> type) {
        return new f_2<>(this, type);
    }

    /**
     * Runs the POST on the calling thread and returns the reply body. A failed request answers
     * from the cache when e_2's mode says so, else throws.
     */
    public String execute() throws IOException {
        String cacheKey = e_2.key(url, fields);
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            form.add(field.getKey(), field.getValue());
        }
        r.log("POST " + url + " " + fields);
        try (Response response = r.client().newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            String body = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            r.log(body);
            e_2.write(cacheKey, body);
            return body;
        } catch (IOException e) {
            String cached = e_2.read(cacheKey);
            if (cached == null) {
                throw e;
            }
            r.log("cache: " + cached);
            return cached;
        }
    }
}
