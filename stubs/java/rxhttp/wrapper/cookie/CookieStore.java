package rxhttp.wrapper.cookie;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Stands in for RxHttp's persistent cookie jar: cookies are kept in a file,
 * one line per cookie (the URL it came from, a tab, its Set-Cookie text).
 */
public class CookieStore implements CookieJar {

    private final File file;
    private final List<String> lines = new ArrayList<>();
    private final List<Cookie> cookies = new ArrayList<>();

    /**
     * Keeps every cookie in one file and in memory, while RxHttp's CookieStore takes a directory
     * and keeps its cookies in a disk cache with a size limit.
     */
    public CookieStore(File file) {
        this.file = file;
        try {
            if (file.isFile()) {
                for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                    String[] parts = line.split("\t", 2);
                    HttpUrl url = parts.length == 2 ? HttpUrl.parse(parts[0]) : null;
                    Cookie cookie = url == null ? null : Cookie.parse(url, parts[1]);
                    if (cookie != null) {
                        lines.add(line);
                        cookies.add(cookie);
                    }
                }
            }
        } catch (IOException ignored) {
            // An unreadable file starts an empty jar.
        }
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> received) {
        for (Cookie cookie : received) {
            for (int i = cookies.size() - 1; i >= 0; i--) {
                Cookie old = cookies.get(i);
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                        && old.path().equals(cookie.path())) {
                    cookies.remove(i);
                    lines.remove(i);
                }
            }
            cookies.add(cookie);
            lines.add(url + "\t" + cookie);
        }
        try {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
        } catch (IOException ignored) {
            // The cookies still hold for this process.
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> matching = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Cookie cookie : cookies) {
            if (cookie.expiresAt() > now && cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        return matching;
    }
}
