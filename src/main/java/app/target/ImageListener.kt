package app.target

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.Target

/**
 * Glide target with defaults: loads at the original size, keeps its request, ignores start and
 * failure. Implementers handle onResourceReady and onLoadCleared.
 */
interface ImageListener<T : Any> : Target<T> {
    override fun onStart() {}
    override fun onStop() {}
    override fun onDestroy() {}
    override fun onLoadStarted(placeholder: Drawable?) {}
    override fun onLoadFailed(errorDrawable: Drawable?) {}
    override fun getSize(cb: SizeReadyCallback) = cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
    override fun removeCallback(cb: SizeReadyCallback) {}
    override fun setRequest(request: Request?) { requests[this] = request }
    override fun getRequest(): Request? = requests[this]

    private companion object {
        /** The request Glide hands each target, by target. */
        val requests = java.util.WeakHashMap<ImageListener<*>, Request?>()
    }
}
