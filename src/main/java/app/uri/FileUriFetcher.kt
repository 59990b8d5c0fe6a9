package app.uri

import android.net.Uri
import app.request.RequestOptions
import app.util.TagRepository
import java.io.File

class FileUriFetcher : UriFetcher {

  override fun fetch(data: Any, options: RequestOptions): Any? {
    return toFile(data as Uri, options)
  }

  /** Return a [File] for this [Uri], if it's available locally. */
  fun toFile(uri: Uri, options: RequestOptions): File? {
    if (!uri.isLocalFileUri())
      return null
    // For "file" URIs this uses the decoded path, while a URI without a scheme is already a bare
    // absolute path, so its string form is used.
    return if (uri.scheme == "file") uri.path?.let(::File) else File(uri.toString())
  }

  /** Return 'true' if this [Uri] points to a local file path. */
  private fun Uri.isLocalFileUri() = when {
    // Remote URIs are rejected before the scheme check, so they never resolve to a File.
    TagRepository.isRemoteUri(this) -> false

    // The scheme must be null or 'file', the path must be absolute and the Uri must yield a path.
    scheme == null || scheme == "file" -> {
      path.orEmpty().startsWith('/') && TagRepository.getPath(this) != null
    }

    else -> false
  }
}
