/*
 * Exposes two composable lambdas as static fields for Java callers: a dimmed full-screen loading
 * overlay and a preview of AppLoadingDialog that is already shown.
 */
package com.torrorix.hotdeals.core.ui.compose.components.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

object AppLoadingDialogComposables {
    /**
     * Covers the whole screen with black at 60% opacity and centres AppLoadingDialogContent, which
     * gets a width ratio of 0.4.
     */
    @JvmField
    val loadingOverlayLambda: @Composable () -> Unit = {
        Box(modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.6f)),
            contentAlignment = Alignment.Center) {
            AppLoadingDialogContent(
                modifier = Modifier,
                widthRatio = 0.4f
            )
        }
    }

    /**
     * Fixes visible to true and passes a dismiss callback that does nothing, so the dialog stays
     * on screen.
     */
    @JvmField
    val previewLambda: @Composable () -> Unit = {
        AppLoadingDialog(
            visible = true,
            onDismissRequest = {}
        )
    }

}
