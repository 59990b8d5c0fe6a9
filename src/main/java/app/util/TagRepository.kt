package app.util

import android.net.Uri

/** Uri helpers for the fetchers. */
object TagRepository {
    /** True for http and https URIs. */
    fun isRemoteUri(uri: Uri): Boolean = uri.scheme == "http" || uri.scheme == "https"

    /** The first path segment, or null when the Uri has none. */
    fun getPath(uri: Uri): String? = uri.pathSegments.firstOrNull()
}
