package app.uri

import android.content.ContentResolver
import android.net.Uri
import app.request.RequestOptions

class ResourceUriFetcher() : UriFetcher {

  override fun fetch(data: Any, options: RequestOptions): Any? {
    return resolveResourceUri(data as Uri, options)
  }

  /**
   * Resolve an "android.resource://<package>/<type>/<name>" uri into an
   * "android.resource://<package_name>/<resId>" uri
   *
   * Returns null if the uri is not of that form.
   */
  fun resolveResourceUri(uri: Uri, options: RequestOptions): Uri? {
    // Only URIs with exactly two path segments, type then name, are resolved here.
    if (!uri.isResourceUri)
      return null

    val authority = uri.authority.orEmpty()
    // Throws NameNotFoundException if no installed package matches the authority.
    val resources = options.context.packageManager.getResourcesForApplication(authority)

    // Uri#getPathSegments() decodes the Uri's path so it's safe to use directly.
    val resId = resources.getIdentifier(
      uri.pathSegments[1], // name
      uri.pathSegments[0], // defType
      authority // defPackage
    )

    // An unknown type or name throws IllegalStateException instead of returning null.
    check(resId != 0) { "Invalid android.resource URI: $uri" }
    return Uri.parse("android.resource://$authority/$resId")
  }

  private val Uri.isResourceUri: Boolean
    get() = scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
      !authority.isNullOrBlank() &&
      pathSegments.size == 2

}
