/*
 * Hosts the settings screen: a list of setting groups fed by UserSettingsViewModel, plus a logout
 * action. populateUI builds the SettingsGroupAdapter and attaches the change listener before the
 * adapter is given to the list. It then submits every new settingsList emission. Row callbacks go
 * back into the view model, and deeplinks go to redirectDeeplink. Logout passes through a
 * two-button confirmation dialog and calls LogOutViewModel.logOut. Once its success value turns
 * true, the user session is cleared and the app restarts.
 */
package com.torrorix.hotdeals.ui.settings

import app.analytics.AnalyticsHub
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import app.bindingutils.getCmsText
import app.bindingutils.getConfigString
import app.bindingutils.observeLiveData
import app.bindingutils.restartApp
import app.bindingutils.showTwoButtonDialog
import com.torrorix.hotdeals.core.ui.compose.components.dialog.DialogType
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.ui.login.LogOutViewModel
import com.torrorix.hotdeals.viewModel.UserSettingsViewModel
import app.config.PageConfig
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SettingsBaseBinding2 as SettingsBaseBinding
import androidx.recyclerview.widget.DividerItemDecoration
import com.torrorix.hotdeals.ui.BaseDataBindingActivity
import resources.LayoutIds
import resources.ResourceStrings
import app.user.UserSession
import javax.inject.Inject

@AndroidEntryPoint
class SettingsActivity : BaseDataBindingActivity() {

    override fun getContentViewLayoutResId() = LayoutIds.activity_settings

    override fun getPageManager() = PageManager.SETTINGSPAGEMANAGER

    override fun getScreenName() = getString(ResourceStrings.settingsScreenName)

    val userSettingsViewModel by viewModels<UserSettingsViewModel>()
    val logOutViewModel by viewModels<LogOutViewModel>()

    /**
     * Assigned in populateUI; the settingsList observer uses it, so the observer is registered
     * only after assignment.
     */
    lateinit var mAdapter: SettingsGroupAdapter

    @Inject
    lateinit var userManager: UserSession

    @Inject
    lateinit var cmsManager: PageConfig

    @Inject
    lateinit var analyticsManager: AnalyticsHub

    companion object {
        fun createIntent(context: Context) = Intent(context, SettingsActivity::class.java)
    }

    override fun populateUI(savedInstanceState: Bundle?) {
        (getMBinding() as SettingsBaseBinding?)?.apply {
            viewModel = userSettingsViewModel
            toolbar.title = getCmsText("settings.title.main")
            toolbar.setNavigationOnClickListener {
                onNavigateUp(it)
            }
            actionButton.setOnClickListener { onLogoutClicked(it) }
            mAdapter = SettingsGroupAdapter()
            // The listener must be set before any group is bound, because SettingsGroupAdapter
            // copies its current listener into each nested adapter at bind time.
            registerSettingListener()
            list.adapter = mAdapter
            list.addItemDecoration(DividerItemDecoration(this@SettingsActivity, DividerItemDecoration.VERTICAL))
        }

        userSettingsViewModel.settingsList.observe(this) {
            mAdapter.submitList(it)
        }

        // Only an explicit true triggers the reset; false and null emissions are ignored.
        observeLiveData(this, logOutViewModel.success) {
            if (it == true) {
                userManager.setMutableUser(null)
                cmsManager.getString(PageManager.HOMEPAGEMANAGER, "home.logout.success.message")
                restartApp()
            }
        }
    }

    private fun onNavigateUp(it: View) {
        finish()
    }

    private fun onLogoutClicked(it: View) {
        showLogoutDialog()
    }

    private fun registerSettingListener() {
        // Switch and seek-bar edits go straight to the view model by key, while deeplink taps are
        // handled by this activity.
        mAdapter.listener = object : SettingItemAdapter.SettingChangeListener {
            override fun onIntSettingChanged(key: String, value: Int) {
                userSettingsViewModel.updateDistanceSetting(key, value)
            }

            override fun onBooleanSettingChanged(key: String, value: Boolean) {
                userSettingsViewModel.updateBooleanSetting(key, value)
            }

            override fun onDeepLinkClicked(deeplink: String) {
                redirectDeeplink(deeplink)
            }
        }
    }

    private fun showLogoutDialog() {
        // This records the start of logout as soon as the dialog opens, before the user has
        // confirmed.
        analyticsManager.trackLogoutStart("logout")

        // The dialog is stored in mDialog so onLogoutConfirmed can dismiss it. Declining has no
        // listener of its own.
        mDialog = showTwoButtonDialog(
            dialogType = DialogType.INFO,
            title = cmsManager.getString(PageManager.HOMEPAGEMANAGER, "home.logout.popup.title"),
            description = cmsManager.getString(
                PageManager.HOMEPAGEMANAGER,
                "home.logout.popup.description"
            ),
            acceptText = cmsManager.getString(
                PageManager.HOMEPAGEMANAGER,
                "home.logout.popup.accept.text"
            ),
            acceptListener = { onLogoutConfirmed(it) },
            declineText = cmsManager.getString(
                PageManager.HOMEPAGEMANAGER,
                "home.logout.popup.decline.text"
            ),
            declineListener = null
        )
    }

    private fun onLogoutConfirmed(it: View) {

        // The dialog is closed before the logout request starts. The session is cleared later,
        // when the success observer fires.
        mDialog?.dismiss()
        logOutViewModel.logOut()
        analyticsManager.trackLogoutConfirm("LogOut")
    }

    /**
     * The screen view is tracked on every resume, so returning to this screen from another one
     * counts again.
     */
    override fun onResume() {
        super.onResume()
        analyticsManager.trackScreenView(
            getConfigString(
                "analytics.screen.settings",
                PageManager.ANALYTICSPAGEMANAGER
            ),
            "SettingsActivity"
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar home action finishes the activity, the same as the navigation click set
            // in populateUI.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
