/*
 * Shows the walkthrough screens edge to edge and opens the login screen when the walkthrough's
 * callback fires. createIntent stores the list as an ArrayList under BaseActivity.bundleKeyItem,
 * and onCreate reads it back from that key. If the extra is missing, casting null to the non-null
 * List throws.
 */
package com.torrorix.hotdeals.ui.walkThrough

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import com.torrorix.hotdeals.core.model.model.walkThrough.WalkThroughDTO
import com.torrorix.hotdeals.ui.BaseActivity
import com.torrorix.hotdeals.ui.login.LoginActivity
import walkthrough.WalkThroughScreen
import theme.AppScaffold

class WalkThroughComposeActivity : WalkThroughBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars. The Box's safeDrawingPadding then applies the
        // insets.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val walkthroughList: List<WalkThroughDTO> = intent.getSerializableExtra(BaseActivity.bundleKeyItem) as List<WalkThroughDTO>

        setContent {
            Box(
                modifier = Modifier.safeDrawingPadding(),
                contentAlignment = Alignment.TopStart,
            ) {
                AppScaffold {
                    // Starts LoginActivity without finishing this activity.
                    WalkThroughScreen(walkthroughList) { startActivity(LoginActivity.createIntent(this@WalkThroughComposeActivity)) }
                }
            }
        }
    }

    companion object {
        fun createIntent(context: Context, walkthroughList: List<WalkThroughDTO>): Intent = Intent(
            context,
            WalkThroughComposeActivity::class.java
        ).apply {
            // Copies the list into an ArrayList, which is Serializable, so it can go into the
            // Intent as a Serializable extra.
            putExtra(BaseActivity.bundleKeyItem, ArrayList(walkthroughList))
        }
    }
}
