package rxhttp;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import rxhttp.wrapper.cahce.CacheMode;

/**
 * Stands in for RxHttp's cache settings: the cache directory, its size limit,
 * the cache mode and the parameters left out of the cache key. Replies are kept one file per
 * request, named by the MD5 of the URL and its remaining parameters.
 */
public class RxHttpPlugins {

    private static File dir;
    private static long maxSize;
    private static CacheMode mode;
    private static final Set<String> ignoredKeys = new HashSet<>();

    /** Sets the cache directory, its size limit in bytes and the mode. */
    public static void setCache(File cacheDir, long maxBytes, CacheMode cacheMode) {
        dir = cacheDir;
        maxSize = maxBytes;
        mode = cacheMode;
    }

    /** Names parameters that are left out of the cache key (such as a time stamp). */
    public static void setExcludeCacheKeys(String... keys) {
        ignoredKeys.addAll(Arrays.asList(keys));
    }

    public static String key(String url, Map<String, String> params) {
        Map<String, String> kept = new TreeMap<>(params);
        kept.keySet().removeAll(ignoredKeys);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((url + kept).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Keeps a good reply, then drops the oldest files while the directory is over its limit. */
    public static void write(String key, String body) {
        if (mode != CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE) {
            return;
        }
        try {
            dir.mkdirs();
            Files.write(new File(dir, key).toPath(), body.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            return;
        }
        File[] files = dir.listFiles();
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        for (int i = 0; total > maxSize && i < files.length - 1; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    /** The last good reply for the key, or null when there is none or the mode keeps no cache. */
    public static String read(String key) {
        if (mode != CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE) {
            return null;
        }
        File file = new File(dir, key);
        try {
            return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }
}
