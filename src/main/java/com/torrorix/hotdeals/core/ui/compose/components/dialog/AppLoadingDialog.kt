/*
 * Shows a looping Lottie loading animation, optionally inside a full-width dialog.
 * AppLoadingDialog renders nothing when visible is false, and otherwise wraps
 * AppLoadingDialogContent in a Dialog. The content loads the raw animation, applies a colour
 * filter to every layer and sizes the animation as a centred square. Dismiss handling is left
 * entirely to the caller's onDismissRequest.
 */
package com.torrorix.hotdeals.core.ui.compose.components.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.torrorix.hotdeals.R

@Composable
fun AppLoadingDialog(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    properties: DialogProperties = DialogProperties(usePlatformDefaultWidth = false)
) {
    // Hiding works by leaving the Dialog out of composition, which removes its window.
    if (visible) {
        Dialog(
            onDismissRequest = onDismissRequest,
            properties = properties,
        ) {
            AppLoadingDialogContent()
        }
    }
}

@Composable
fun AppLoadingDialogContent(
    modifier: Modifier = Modifier
        .fillMaxWidth(),
    widthRatio: Float = 0.3f
) {
    // The composition is null until loading finishes, and LottieAnimation draws nothing in the
    // meantime.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading_animation))
    // Tints the whole animation with the theme's primary color
    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.COLOR_FILTER,
            value = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                MaterialTheme.colorScheme.primary.hashCode(),
                BlendModeCompat.SRC_ATOP
            ),
            keyPath = arrayOf("**")
        )
    )
    Column(
        modifier,
        Arrangement.Top,
        Alignment.CenterHorizontally
    ) {
        // The animation takes widthRatio of the column width and stays square, so a 360dp column
        // with 0.3 gives 108dp by 108dp. Int.MAX_VALUE iterations keep it repeating while it is
        // shown.
        LottieAnimation(
            composition = composition,
            modifier = Modifier
                .fillMaxWidth(fraction = widthRatio)
                .aspectRatio(1f),
            iterations = Int.MAX_VALUE,
            dynamicProperties = dynamicProperties
        )
    }
}
