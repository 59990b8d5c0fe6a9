/*
 * Shows a full-screen prompt asking the user to allow notifications. Its title, description, image
 * and button labels are read through getConfigString for the home page manager. PermissionContent
 * tracks the POST_NOTIFICATIONS permission through accompanist and calls close once the permission
 * is reported granted, whether that is already true on first composition or happens after the
 * system dialog. The skip button only closes. The primary button either launches the system
 * permission request or, when a rationale is due or on Android below 13, opens this app's
 * notification settings and then closes. openNotificationSettings picks the settings screen that
 * suits the Android version.
 */
package app.notifpermission

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import app.bindingutils.getConfigString
import app.ui.appbar.AppButtonPrimary
import app.ui.appbar.AppTextButton
import app.ui.appbar.AppUrlImage
import com.torrorix.hotdeals.core.model.model.PageManager
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import theme.AppDimens

/**
 * close is the only way this screen ends itself. It can be called by the grant effect, by the skip
 * button, or right after the settings screen is opened.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PermissionContent(close: () -> Unit) {
    val context = LocalContext.current
    val permissionState =
        rememberPermissionState(android.Manifest.permission.POST_NOTIFICATIONS)
    // This effect restarts when the granted status changes, so a grant from the system dialog
    // closes the screen once.
    val isGranted = permissionState.status.isGranted
    LaunchedEffect(isGranted) {
        if (isGranted) {
            close()
        }
    }
    Column(
        modifier = Modifier
            .safeDrawingPadding()
            .padding(
                horizontal = AppDimens.horizontalPadding,
                vertical = AppDimens.verticalPadding
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // Every text and the image URL are looked up against this same manager.
        val manager = PageManager.HOMEPAGEMANAGER
        Icon(
            imageVector = Icons.Filled.Notifications,
            modifier = Modifier.size(AppDimens.iconSize),
            tint=  MaterialTheme.colorScheme.primary,
            contentDescription = "notification"
        )
        Text(
            text = getConfigString("notif.permission.title", manager),
            modifier = Modifier.padding(
                top = AppDimens.verticalPadding
            ),
            style = MaterialTheme.typography.titleLarge
        )
        Text(
            text = getConfigString(
                "notif.permission.description",
                manager
            ),
            modifier = Modifier.padding(
                top = AppDimens.verticalPadding
            ),
            style = MaterialTheme.typography.titleSmall,
            textAlign = TextAlign.Center
        )
        // This spacer and the one below both have weight 1, so they split the leftover height
        // equally and keep the image midway between the texts and the buttons.
        Spacer(
            modifier = Modifier.weight(
                1f
            )
        )
        // The image box takes 60% of the available width and height with a 1:1 ratio asked for,
        // and FillHeight scales the picture to the box height.
        AppUrlImage(
            modifier = Modifier
                .fillMaxSize(
                    .6f
                )
                .aspectRatio(
                    1f
                ),
            contentScale = ContentScale.FillHeight,
            url= getConfigString(
                "notif.permission.image",
                manager
            )
        )
        Spacer(
            modifier = Modifier.weight(
                1f
            )
        )
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            AppTextButton(
                onClick = { close() },
                text = getConfigString(
                    "notif.permission.button.skip",
                    manager
                )
            )
            // Taking all the free width, this pushes the primary button to the right edge and
            // keeps skip on the left.
            Spacer(
                modifier = Modifier.weight(1f)
            )
            AppButtonPrimary(
                onClick = {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // A rationale is due after the user has turned the dialog down before. In
                        // that case settings are opened instead of asking again.
                        if (permissionState.status.shouldShowRationale) {
                            // run on the Unit result just calls close after startActivity has
                            // returned.
                            openNotificationSettings(context).run { close.invoke() }
                        } else {
                            // The answer comes back through permissionState. A grant recomposes
                            // and the LaunchedEffect closes the screen, while a denial leaves it
                            // open.
                            permissionState.launchPermissionRequest()
                        }
                    } else {
                        openNotificationSettings(context).run { close.invoke() }
                    }
                },
                text = getConfigString(
                    "notif.permission.button.in",
                    manager
                )
            )
        }
    }
}

/**
 * Public entry point that only delegates to the private builder below.
 */
fun openNotificationSettings(
    context: Context
) {
    startNotificationSettingsIntent(context)
}
private fun startNotificationSettingsIntent(context: Context) {
    // NEW_TASK lets this start from a context that is not an Activity. The app notification
    // settings screen came with Android 8; before it, the app's details screen holds the switch.
    val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).putExtra(
            Settings.EXTRA_APP_PACKAGE,
            context.packageName
        )
    } else {
        // The "package" scheme URI with this app's package name selects this app's own details
        // page.
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
    }.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}
