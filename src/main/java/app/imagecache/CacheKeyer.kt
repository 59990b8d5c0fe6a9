package app.imagecache

import app.request.RequestOptions

/** Builds the memory cache key for request data. */
interface CacheKeyer {
    fun cacheKey(data: Any, options: RequestOptions): String
}
