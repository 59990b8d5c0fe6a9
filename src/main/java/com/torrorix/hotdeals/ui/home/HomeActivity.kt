/*
 * Hosts the main tabbed screen: a bottom navigation bar drives a NavHostFragment's NavController,
 * and each tab selection is turned into a global navigation action. onCreate draws the window
 * behind the system bars, installs back handling and may open the notification permission screen.
 * populateUI applies system bar insets as margins, reads an optional category list from the
 * launching intent and wires the navigation listeners. Intents delivered to a running instance can
 * switch the tab through a HomeTabPage extra. Once location permission is granted, location
 * updates are observed and the device is registered with its coordinates at most once per activity
 * instance.
 */
package com.torrorix.hotdeals.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.torrorix.hotdeals.R
import com.torrorix.hotdeals.core.model.model.CategoryDto
import com.torrorix.hotdeals.core.model.model.GeoLocationDto
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.ui.BaseActivity
import com.torrorix.hotdeals.ui.addDeal.SelectGeoLocationActivity
import com.torrorix.hotdeals.ui.notifPermission.PushNotificationPermissionActivity
import com.torrorix.hotdeals.util.LocationLiveData
import com.torrorix.hotdeals.util.PermissionHelper
import com.torrorix.hotdeals.viewModel.DeviceViewModel
import com.torrorix.hotdeals.viewModel.UserViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.MainBottomNavBaseBinding
import app.preferences.AppPreferences

@AndroidEntryPoint
class HomeActivity : HomeBaseActivity() {
    /**
     * Created on the first granted permission result and reused after that, so a later grant does
     * not build a second source.
     */
    private var locationLiveData: LocationLiveData? = null
    /**
     * Set only after registerDevice has been called. It is not saved in the instance state, so a
     * recreated activity starts at false again.
     */
    private var locationSent = false

    /**
     * Stays an empty list unless the launching intent carries the category extra read in
     * populateUI.
     */
    private var categories: List<CategoryDto> = ArrayList()
    override fun getContentViewLayoutResId(): Int = R.layout.activity_home

    override fun getPageManager(): PageManager = PageManager.HOMEPAGEMANAGER

    override fun getScreenName(): String = getString(R.string.screen_name_home_item)
    private val userViewModel: UserViewModel by viewModels()
    /**
     * Renames the generated getter so it does not share a JVM signature with the public
     * getDeviceViewModel() below.
     */
    @get:JvmName("deviceViewModelDelegate")
    private val deviceViewModel: DeviceViewModel by viewModels()

    /**
     * Lazy caches its first result, null included, so the first read must happen after mBinding
     * holds a MainBottomNavBaseBinding.
     */
    private val bottomNavigation: BottomNavigationView? by lazy {
        (mBinding as MainBottomNavBaseBinding?)?.bottomNavigationView
    }

    /**
     * The as-cast throws if nav_host_fragment is missing or is not a NavHostFragment, so this must
     * only be read after the layout is inflated.
     */
    private val navController: NavController by lazy {
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    }

    /**
     * Back from any other tab returns to the home tab; back on the home tab moves the app to the background.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (R.id.homeFragment == bottomNavigation?.selectedItemId) {
                moveTaskToBack(true)
            } else {
                bottomNavigation?.selectedItemId = R.id.homeFragment
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is drawn under the status and navigation bars; applyWindowInsets in populateUI
        // gives the space back as margins.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Registered with this activity as lifecycle owner, so the callback is removed
        // automatically when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        val notificationManager = NotificationManagerCompat.from(this)
        // Checked on every onCreate, recreation included, so the prompt opens again as long as
        // notifications stay disabled.
        if (!notificationManager.areNotificationsEnabled()) {
            startActivity(PushNotificationPermissionActivity.createIntent(this))
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent != null) {
            // Within this class, a tab extra is acted on only for intents delivered to an existing
            // instance.
            handleTabIntent(intent)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Location permission request
        if (requestCode == SelectGeoLocationActivity.REQUEST_CODE_PERMISSION_LOCATION) {
            if (PermissionHelper.allGranted(grantResults)) {
                observeLocation()
            }
        }
    }

    override fun populateUI(savedInstanceState: Bundle?) {
        // Margins equal to the system bar insets keep the root clear of the bars once edge-to-edge
        // drawing is on.
        ViewCompat.setOnApplyWindowInsetsListener((mBinding!! as MainBottomNavBaseBinding).root) { view, windowInsets ->
            applyWindowInsets(view, windowInsets)
        }
        if (AppPreferences.isHomeTooltipShown()) {
            AppPreferences.hideHomeTooltip()
        }

        if (intent.hasExtra(BaseActivity.bundleKeyItem)) {
            // Unchecked cast; createIntent stores the list as an ArrayList, which is Serializable.
            categories = intent.getSerializableExtra(BaseActivity.bundleKeyItem) as List<CategoryDto>
        }

        (mBinding as MainBottomNavBaseBinding?)?.let {
            // BottomNavigationView keeps one selection listener. The call below replaces the one
            // installed here, so it must come after this setup or it would be overwritten.
            it.bottomNavigationView.setupWithNavController(navController)
            // Only the notify-me tab does anything when reselected; it navigates to that
            // destination again.
            it.bottomNavigationView.setOnItemReselectedListener {
                onItemReselected(it)
            }
            it.bottomNavigationView.setOnItemSelectedListener {
                onItemSelected(it)
            }
            navController.addOnDestinationChangedListener { _, destination, _ ->
                when (destination.id) {
                }
            }
        }
    }

    /**
     * Handle tab intent
     */
    private fun handleTabIntent(intent: Intent) {
        if (intent.hasExtra(BUNDLE_KEY_TAB)) {
            // Throws if the extra holds another type; the second createIntent stores a HomeTabPage
            // enum, which is Serializable.
            val tabPage = intent.getSerializableExtra(BUNDLE_KEY_TAB) as HomeTabPage
            when (tabPage) {
                // Setting selectedItemId runs the item-selected listener, so onItemSelected
                // performs the navigation.
                HomeTabPage.HOME -> {
                    (mBinding as MainBottomNavBaseBinding?)?.bottomNavigationView?.selectedItemId = R.id.homeFragment
                }

                HomeTabPage.DISCOVER -> {
                    (mBinding as MainBottomNavBaseBinding?)?.bottomNavigationView?.selectedItemId = R.id.discoverFragment
                }

                HomeTabPage.SUBSCRIPTIONS -> {
                    (mBinding as MainBottomNavBaseBinding?)?.bottomNavigationView?.selectedItemId = R.id.subscriptionsFragment
                }

                HomeTabPage.MYPROFILE -> {
                    (mBinding as MainBottomNavBaseBinding?)?.bottomNavigationView?.selectedItemId = R.id.myProfileFragment
                }
            }
        }
    }

    companion object {
        private const val BUNDLE_KEY_TAB = "bundle.key.item.tab"
        /**
         * Public read-only access to the private key for code outside this class.
         */
        val tabExtraKey: String
            get() = BUNDLE_KEY_TAB

        /**
         * Generate the intent for the HomeActivity
         */
        fun createIntent(context: Context, categories: List<CategoryDto>? = null): Intent {
            val intent = Intent(context, HomeActivity::class.java)
            if (categories != null) {
                intent.putExtra(BaseActivity.bundleKeyItem, ArrayList(categories))
            }
            return intent
        }

        /**
         * Generate the intent for the HomeActivity
         */
        fun createIntent(context: Context, openTabPage: HomeTabPage): Intent {
            val intent = Intent(context, HomeActivity::class.java)
            intent.putExtra(tabExtraKey, openTabPage)
            return intent
        }

        private fun applyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
            val inset = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // For example, a top inset of 63 px and a bottom inset of 48 px give the root
            // topMargin 63 and bottomMargin 48.
            view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                leftMargin = inset.left
                bottomMargin = inset.bottom
                topMargin = inset.top
                rightMargin = inset.right
            }
            // Consumed here, so child views do not receive the same insets and pad themselves a
            // second time.
            return WindowInsetsCompat.CONSUMED
        }
    }

    private fun onItemReselected(it: MenuItem) {
        if (it.itemId == R.id.notifyMeFragment) {
            navController.navigate(R.id.action_global_notifyMeFragment)
        }
    }

    /**
     * Returning true marks the tapped item as checked. An unknown id returns false and leaves the
     * current selection as it was.
     */
    private fun onItemSelected(it: MenuItem): Boolean {
        return when (it.itemId) {
            R.id.discoverFragment -> {
                navController.navigate(R.id.action_global_discoverFragment)
                true
            }

            R.id.homeFragment -> {
                navController.navigate(R.id.action_global_homeFragment)
                true
            }

            R.id.myProfileFragment -> {
                navController.navigate(R.id.action_global_myProfileFragment)
                true
            }

            R.id.subscriptionsFragment -> {
                navController.navigate(R.id.action_global_subscriptionsFragment)
                true
            }

            R.id.notifyMeFragment -> {
                navController.navigate(R.id.action_global_notifyMeFragment)
                true
            }

            else -> false
        }
    }

    fun getBottomNavigationView(): BottomNavigationView? = bottomNavigation

    fun getDeviceViewModel(): DeviceViewModel = deviceViewModel

    private fun observeLocation() {
        if (locationLiveData == null)
            // Built only once, so each later permission grant reuses the same LiveData.
            locationLiveData = LocationLiveData(this)

        locationLiveData?.observe(
            this
        ) { location ->
            if (location != null && !locationSent) {
                // If no device is stored, nothing is registered and locationSent stays false, so
                // the next location update tries again.
                AppPreferences.getDeviceDto()?.let {
                    deviceViewModel.registerDevice(
                        deviceDto = it,
                        geoLocationDto = GeoLocationDto(latitude = location.latitude, longitude = location.longitude)
                    )
                    locationSent = true
                }
            }
        }
    }

    /**
     * Values carried in the tab extra; handleTabIntent maps each one to a single bottom navigation
     * item id.
     */
    enum class HomeTabPage {
        HOME,
        DISCOVER,
        SUBSCRIPTIONS,
        MYPROFILE
    }
}
