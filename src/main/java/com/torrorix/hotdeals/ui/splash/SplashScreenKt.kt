/*
 * Shows the splash screen and turns each SplashState from SplashViewModel into one action: showing
 * a dialog, or starting the next activity and finishing this one. SplashScreen collects the state
 * and reacts to each new value in a LaunchedEffect. The show*Dialog helpers build the dialogs, and
 * their click handlers call back into the view model. A shared Ref.ObjectRef keeps the currently
 * shown dialog so those handlers can dismiss it. Update texts are read from PageConfig, while
 * error texts come only from local string resources.
 */
package com.torrorix.hotdeals.ui.splash

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import app.bindingutils.openOwnPlayStorePage
import app.bindingutils.showUpdateDialog as showSingleButtonDialog
import app.bindingutils.showTwoButtonFailDialog
import app.bindingutils.showTwoButtonUpdateDialog
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.ui.home.HomeActivity
import com.torrorix.hotdeals.ui.login.LoginActivity
import com.torrorix.hotdeals.ui.splashsubscriptons.ZennoNixActivity
import com.torrorix.hotdeals.ui.walkThrough.WalkThroughComposeActivity
import app.config.PageConfig
import kotlin.jvm.internal.Ref
import resources.DrawableIds
import resources.RawIds
import resources.ResourceStrings

/**
 * Draws only the visuals and reads no state, so it is drawn the same way whatever SplashState is
 * current.
 */
@Composable
private fun HomeScreenContent() {
    // The composition loads asynchronously, so LottieAnimation may render nothing until it is
    // ready.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(RawIds.splashAnimation),
    )
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surface),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The weighted spacer takes all free height, which pushes the icon to the bottom edge
            // while the animation stays centred in the Box.
            Spacer(Modifier.weight(1f))
            Icon(
                imageVector = ImageVector.vectorResource(DrawableIds.hint),
                contentDescription = "hint",
                tint = Color(0xFFFF4500),
            )
        }

        // Loops the animation forever
        LottieAnimation(
            composition = composition,
            modifier = Modifier.fillMaxWidth(0.6f),
            iterations = Int.MAX_VALUE,
        )
    }
}

/**
 * Draws the splash visuals first, then reacts to the view model's state; the view model decides
 * what comes next, and this function only shows or navigates.
 */
@Composable
fun SplashScreen(
    viewModel: SplashViewModel,
    cmsManager: PageConfig,
) {
    // Reading .value here makes the composable recompose whenever the view model emits a new
    // state.
    val state = viewModel.state.collectAsState().value
    val context = LocalContext.current
    // Holds the shown dialog so that its buttons can dismiss it
    val dialog = Ref.ObjectRef<Dialog?>()

    HomeScreenContent()

    // Keyed on state, so the when runs once for each distinct state value rather than on every
    // recomposition; Loading does nothing.
    LaunchedEffect(state) {
    when (state) {
        is SplashState.Loading -> {
            // No dialog
        }

        is SplashState.Error -> {
            showErrorDialog(
                context = context,
                dialogRef = dialog,
                viewModel = viewModel,
            )
        }

        is SplashState.ForceUpdate -> {
            // Unlike the other dialogs, this one is not stored in the dialog ref, because its
            // button never dismisses it.
            showForceUpdateDialog(cmsManager, context)
        }

        is SplashState.Update -> {
            showUpdateDialog(
                cmsManager = cmsManager,
                context = context,
                dialogRef = dialog,
                viewModel = viewModel,
            )
        }

        is SplashState.NavigateToHome -> {
            // Every navigation state goes through startActivityAndFinish, so the splash is closed
            // after the next screen starts.
            startActivityAndFinish(
                context = context,
                intent = HomeActivity.createIntent(context, (state as SplashState.NavigateToHome).data),
            )
        }

        is SplashState.NavigateToLogin -> {
            startActivityAndFinish(
                context = context,
                intent = LoginActivity.createIntent(context),
            )
        }

        is SplashState.NavigateToZennoNix -> {
            startActivityAndFinish(
                context = context,
                intent = ZennoNixActivity.createIntent(context),
            )
        }

        is SplashState.NavigateToWalkThrough -> {
            startActivityAndFinish(
                context = context,
                intent =
                    WalkThroughComposeActivity.createIntent(
                        context,
                        (state as SplashState.NavigateToWalkThrough).data,
                    ),
            )
        }
    }
    }
}

/**
 * Each of the three texts is looked up in PageConfig by a popup.forceupdate key on the app-version
 * page, with the matching local string resource passed as the third argument.
 */
private fun showForceUpdateDialog(
    cmsManager: PageConfig,
    context: Context,
) {
    val pageManager = PageManager.APPVERSIONPAGEMANAGER
    val title =
        cmsManager.getString(
            pageManager,
            "popup.forceupdate.title",
            context.getString(ResourceStrings.forceUpdateTitle),
        )
    val message =
        cmsManager.getString(
            pageManager,
            "popup.forceupdate.description",
            context.getString(ResourceStrings.forceUpdateDescription),
        )
    val buttonText =
        cmsManager.getString(
            pageManager,
            "popup.forceupdate.button",
            context.getString(ResourceStrings.forceUpdateButton),
        )

    // The only button opens the store page and does not dismiss the dialog, so nothing else on the
    // splash can be reached from here.
    context.showSingleButtonDialog(
        title = title,
        description = message,
        acceptText = buttonText,
        listener = {
            onForceUpdateClick(context, it)
        },
    )
}

private fun onForceUpdateClick(
    context: Context,
    view: View,
) {
    context.openOwnPlayStorePage()
}

/**
 * Works like the force-update dialog, but with accept and decline keys, and it stores the dialog
 * so that declining can close it.
 */
private fun showUpdateDialog(
    cmsManager: PageConfig,
    context: Context,
    dialogRef: Ref.ObjectRef<Dialog?>,
    viewModel: SplashViewModel,
) {
    val pageManager = PageManager.APPVERSIONPAGEMANAGER
    val title =
        cmsManager.getString(
            pageManager,
            "popup.update.title",
            context.getString(ResourceStrings.updateTitle),
        )
    val message =
        cmsManager.getString(
            pageManager,
            "popup.update.description",
            context.getString(ResourceStrings.updateDescription),
        )
    val positiveButton =
        cmsManager.getString(
            pageManager,
            "popup.update.button.accept",
            context.getString(ResourceStrings.updateAccept),
        )
    val negativeButton =
        cmsManager.getString(
            pageManager,
            "popup.update.button.decline",
            context.getString(ResourceStrings.updateDecline),
        )

    // The assignment must finish before a button is clicked, because the decline handler reads
    // dialogRef.element to dismiss this dialog.
    dialogRef.element =
        context.showTwoButtonUpdateDialog(
            title = title,
            description = message,
            approveText = positiveButton,
            listener = { view -> onUpdateAcceptClick(context, view) },
            declineText = negativeButton,
            declineActionListener = { view -> onUpdateDeclineClick(dialogRef, viewModel, view) },
        )
}

private fun onUpdateAcceptClick(
    context: Context,
    view: View,
) {
    context.openOwnPlayStorePage()
}

/**
 * Declining closes the dialog and asks the view model to go on through reloadRememberMe instead of
 * updating.
 */
private fun onUpdateDeclineClick(
    dialogRef: Ref.ObjectRef<Dialog?>,
    viewModel: SplashViewModel,
    view: View,
) {
    // The safe call skips the dismiss if no dialog was stored in the ref.
    dialogRef.element?.dismiss()
    viewModel.reloadRememberMe()
}

/**
 * All texts here come from local resources only, so this dialog does not depend on PageConfig.
 */
private fun showErrorDialog(
    context: Context,
    dialogRef: Ref.ObjectRef<Dialog?>,
    viewModel: SplashViewModel,
) {
    val title = context.getString(ResourceStrings.errorTitle)
    val message = context.getString(ResourceStrings.errorDescription)
    val positiveButton = context.getString(ResourceStrings.errorRetry)
    val negativeButton = context.getString(ResourceStrings.errorExit)

    // Both buttons dismiss through the ref. Retry then calls the view model again, and exit
    // finishes the activity.
    dialogRef.element =
        context.showTwoButtonFailDialog(
            title = title,
            description = message,
            acceptText = positiveButton,
            acceptListener = { view -> onErrorRetryClick(dialogRef, viewModel, view) },
            declineText = negativeButton,
            declineListener = { view ->
                dialogRef.element?.dismiss()
                onErrorExitClick(context, view)
            },
        )
}

private fun onErrorRetryClick(
    dialogRef: Ref.ObjectRef<Dialog?>,
    viewModel: SplashViewModel,
    view: View,
) {
    // The dialog is dismissed before the retry, so a later Error state can show a new dialog
    // without leaving the old one open.
    dialogRef.element?.dismiss()
    viewModel.checkDeviceAndStartApp()
}

private fun onErrorExitClick(
    context: Context,
    view: View,
) {
    // Finishing works only when the composition's context is an Activity; for any other context
    // the click does nothing beyond the dismiss.
    if (context is Activity) {
        context.finish()
    }
}

/**
 * Shared by all four navigation branches.
 */
private fun startActivityAndFinish(
    context: Context,
    intent: Intent,
) {
    // The activity is started before finish, so the splash is removed from the back stack and
    // pressing back from the next screen does not return to it. If the context is not an Activity,
    // only the start happens.
    context.startActivity(intent)
    if (context is Activity) {
        context.finish()
    }
}
