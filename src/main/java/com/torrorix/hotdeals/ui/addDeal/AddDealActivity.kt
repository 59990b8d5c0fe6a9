/*
 * Hosts the Compose AddDealScreen inside AppScaffold and closes through onBackPressed. After a
 * successful save it shows a success dialog whose title, description and button text are looked up
 * under PageManager.ADDDEALPAGEMANAGER. The injected AnalyticsHub is passed straight to the
 * screen, and createIntent builds the intent that opens this activity.
 */
package com.torrorix.hotdeals.ui.addDeal

import adddeal.AddDealScreen
import app.analytics.AnalyticsHub
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import app.bindingutils.getConfigString
import app.bindingutils.showSuccessDialog
import com.torrorix.hotdeals.core.model.model.PageManager
import javax.inject.Inject
import theme.AppScaffold

class AddDealActivity : AddDealActivityBase() {

    @Inject
    lateinit var analyticsManager: AnalyticsHub
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppScaffold {
                // After a save the activity stays open until the dialog button is tapped, because
                // finish runs only from the dialog's listener.
                AddDealScreen(
                    onClose = { onBackPressed() },
                    onSaveSuccess = {
                        showSuccessDialog(
                            title = getConfigString(
                                "add.deal.success.save.title",
                                PageManager.ADDDEALPAGEMANAGER
                            ),
                            description = getConfigString(
                                "add.deal.success.save.description",
                                PageManager.ADDDEALPAGEMANAGER
                            ),
                            acceptText = getConfigString(
                                "add.deal.success.save.button",
                                PageManager.ADDDEALPAGEMANAGER
                            ),
                            listener = { finish() },
                        )
                    },
                    analyticsManager = analyticsManager
                )
            }
        }
    }

    companion object {
        /**
         * Adds no extras, so the screen starts without any input from the caller.
         */
        fun createIntent(context: Context) = Intent(context, AddDealActivity::class.java)
    }
}
