/*
 * Builds a two-color linear GradientDrawable and sets it as the view's background, replacing
 * whatever background the view had.
 */
package com.torrorix.hotdeals.util

import android.graphics.drawable.GradientDrawable
import android.view.View

/**
 * Helper class for applying a gradient background to the view
 */
object GradientBackgroundHelper {

    fun applyGradientBackground(
        startColor: Int,
        endColor: Int,
        view: View,
        cornerRadius: Float = 0f,
        orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TL_BR
    ) {
        // With the defaults, corners are square and the gradient runs from top-left to
        // bottom-right.
        val gradientDrawable = GradientDrawable(orientation, listOf(startColor, endColor).toIntArray()).apply {
            this.cornerRadius = cornerRadius
        }
        view.background = gradientDrawable
    }
}
