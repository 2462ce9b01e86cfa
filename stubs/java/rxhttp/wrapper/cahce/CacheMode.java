package rxhttp.wrapper.cahce;

/**
 * Stands in for RxHttp's cache mode.
 */
public enum CacheMode {
    /** Ask the network; when that fails, answer from the last good reply to the same request. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
