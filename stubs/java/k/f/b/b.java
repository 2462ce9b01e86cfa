package k.f.b;

/**
 * Stands in for RxHttp's cache mode (obfuscated as k.f.b.b).
 */
public enum b {
    /** Ask the network; when that fails, answer from the last good reply to the same request. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
