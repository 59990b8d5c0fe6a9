/*
 * Shows a modal dialog with a colored, animated header, a title, a message and up to two buttons.
 * AppDialog only decides whether the dialog is composed; its default body builds AppDialogContent
 * from a DialogType, which supplies the fallback title, a theme color attribute for the header and
 * a raw animation resource. AppDialogContent lays out the card and connects each button's text to
 * its click action. Callers can swap the whole body through the content parameter, and then the
 * type, text and action parameters are ignored.
 */
package com.torrorix.hotdeals.core.ui.compose.components.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.appbar.AppButtonSecondary
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import dimens.AppDimens
import theme.resolveThemeColor

/**
 * The default content lambda uses the earlier parameters: a null title falls back to
 * type.defaultTitle, and the header color is resolved from the current context's theme at
 * composition time. Platform default width is turned off by default, so the card's own full-width
 * modifier and horizontal padding set its size.
 */
@Composable
fun AppDialog(
    title: String? = null,
    message: String,
    visible: Boolean,
    type: DialogType = DialogType.INFO,
    onDismissRequest: () -> Unit,
    secondaryButtonText: String? = null,
    positiveButtonText: String,
    secondaryAction: (() -> Unit)? = null,
    positiveAction: (() -> Unit)? = null,
    properties: DialogProperties = DialogProperties(usePlatformDefaultWidth = false),
    content: @Composable () -> Unit = {
        AppDialogContent(
            title = title ?: type.defaultTitle,
            message = message,
            headerColor = Color(
                LocalContext.current.theme.resolveThemeColor(
                    type.topBgColor
                )
            ),
            headerImageRawRes = type.headerImageRawRes,
            secondaryText = secondaryButtonText,
            positiveText = positiveButtonText,
            leadingAction = secondaryAction,
            trailingAction = positiveAction
        )
    }
) {
    // Visibility is controlled only by the caller's flag. A back press or an outside tap calls
    // onDismissRequest, but the dialog stays shown until the caller recomposes with visible set to
    // false.
    if (visible) {
        Dialog(
            onDismissRequest = onDismissRequest,
            properties = properties,
            content = content
        )
    }
}

/**
 * None of the buttons closes the dialog on its own. Each one only runs its action, so an action
 * that should close the dialog must also clear the caller's visible state.
 */
@Composable
fun AppDialogContent(
    title: String,
    message: String,
    secondaryText: String? = null,
    positiveText: String? = null,
    headerColor: Color = MaterialTheme.colorScheme.primary,
    headerImageRawRes: Int,
    leadingAction: (() -> Unit)? = null,
    trailingAction: (() -> Unit)? = null
) {
    // The composition is loaded from the raw resource asynchronously and stays null until it is
    // parsed. Until then the header shows only its background color.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(headerImageRawRes))
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppDimens.defaultSpacing()),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The header has a fixed height of 140dp whatever the animation's size. The animation
            // sits at the top-start corner and loops until the dialog leaves composition.
            Box(
                modifier = Modifier
                    .height(140.dp)
                    .fillMaxWidth()
                    .background(headerColor),
                contentAlignment = Alignment.TopStart,
            ) {
                LottieAnimation(
                    composition = composition,
                    modifier = Modifier,
                    iterations = LottieConstants.IterateForever,
                )
            }
            Column(
                modifier = Modifier
                    .padding(AppDimens.defaultSpacing()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.headlineSmall
                )
                Spacer(modifier = Modifier.height(AppDimens.defaultSpacing()))
                Text(
                    text = message,
                    style = MaterialTheme.typography.bodyMedium
                )
                Spacer(modifier = Modifier.height(AppDimens.sectionSpacing()))
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(AppDimens.defaultSpacing()),
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // A button is shown only when its text is non-null. A null action becomes a
                    // no-op, so the button still appears but does nothing. Both buttons use weight
                    // 1f: two buttons split the row equally with the default spacing between them,
                    // and a single button fills the whole row.
                    secondaryText?.let {
                        AppButtonSecondary(
                            text = it,
                            modifier = Modifier.weight(1f),
                            onClick = leadingAction ?: {}
                        )
                    }
                    positiveText?.let {
                        AppButtonSecondary(
                            text = it,
                            modifier = Modifier.weight(1f),
                            onClick = trailingAction ?: {}
                        )
                    }
                }
            }
        }
    }
}
