package anim

import android.view.animation.ScaleAnimation
import android.view.animation.Transformation

/**
 * A [ScaleAnimation] that can be held and continued: while paused, its start time moves
 * forward with the clock so the progress stays where it was.
 */
class PausableScaleAnimation(
    fromX: Float, toX: Float, fromY: Float, toY: Float,
    pivotXType: Int, pivotXValue: Float, pivotYType: Int, pivotYValue: Float
) : ScaleAnimation(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType, pivotYValue) {

    private var elapsedAtPause = 0L
    private var paused = false

    override fun getTransformation(currentTime: Long, outTransformation: Transformation, scale: Float): Boolean {
        if (paused && elapsedAtPause == 0L) {
            elapsedAtPause = currentTime - startTime
        }
        if (paused) {
            startTime = currentTime - elapsedAtPause
        }
        return super.getTransformation(currentTime, outTransformation, scale)
    }

    /** Holds the animation at its current progress. */
    fun pause() {
        if (paused) return
        elapsedAtPause = 0
        paused = true
    }

    /** Continues from where [pause] held it. */
    fun resume() {
        paused = false
    }
}
