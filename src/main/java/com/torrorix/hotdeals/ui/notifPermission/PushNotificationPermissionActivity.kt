/*
 * Shows the Compose permission screen inside AppScaffold and closes the activity when
 * PermissionContent invokes its callback; createIntent builds the intent that launches it.
 */
package com.torrorix.hotdeals.ui.notifPermission

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import app.notifpermission.PermissionContent
import theme.AppScaffold

class PushNotificationPermissionActivity : ComponentActivity() {


    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, PushNotificationPermissionActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing false lets the content draw behind the system bars, so the composables have to
        // handle the insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            AppScaffold {
                PermissionContent {
                    finish()
                }
            }
        }
    }


}
