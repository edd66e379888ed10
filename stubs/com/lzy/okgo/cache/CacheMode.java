// Stand-in for OkGo 3.x (not served): cache modes; a request without one is not cached.
package com.lzy.okgo.cache;

/**
 * Only this mode exists here, unlike OkGo, which has four more.
 */
public enum CacheMode {
    /** Ask the network; when that fails, answer the last good response of the same cacheKey (onCacheSuccess). */
    REQUEST_FAILED_READ_CACHE
}
