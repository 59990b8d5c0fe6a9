/*
 * Builds image cache keys from a Uri. For android.resource URIs it appends the key that
 * configurationKey derives from the current configuration, so the same resource gets separate
 * entries when that key differs.
 */
package app.imagecache

import android.content.ContentResolver
import android.net.Uri
import app.request.RequestOptions
import util.configurationKey

class UriCacheKeyer : CacheKeyer {
    override fun cacheKey(data: Any, options: RequestOptions): String {
        // data must be a Uri; any other type throws ClassCastException.
        return buildKey(data as Uri, options)
    }

    fun buildKey(uri: Uri, options: RequestOptions): String {
        return if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            uri.toString() + "-" + configurationKey(options.context.resources.configuration)
        } else {
            uri.toString()
        }
    }
}
