package navigation

import android.annotation.SuppressLint
import android.app.Activity
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Touch handling of a story page: a tap, a fling down (close) and a fling up (deep link).
 * Subclasses extend [handleTouch] for press-and-hold.
 */
abstract class BaseStoryTouchListener(activity: Activity) : View.OnTouchListener {

    private var touchedView: View? = null

    private val detector = GestureDetector(activity, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            onStoryStart()
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            touchedView?.let { onTap(it) }
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            val dy = e2.y - (e1?.y ?: e2.y)
            if (abs(dy) < abs(e2.x - (e1?.x ?: e2.x))) return false
            if (dy > 0) onClose() else onDeepLinkTap()
            return true
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean = handleTouch(v, event)

    /** Feeds the gesture detector; returns whether it used the event. */
    open fun handleTouch(view: View, event: MotionEvent): Boolean {
        touchedView = view
        return detector.onTouchEvent(event)
    }

    abstract fun onTap(view: View)
    abstract fun onStoryStart()
    abstract fun onClose()
    abstract fun onDeepLinkTap()
}
