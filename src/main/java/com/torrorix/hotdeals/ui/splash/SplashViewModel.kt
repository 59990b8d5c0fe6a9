package com.torrorix.hotdeals.ui.splash

import analytics.AnalyticsHubImp
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bindingutils.fillDeviceInfo
import category.CategoryInteractor
import com.torrorix.hotdeals.core.model.model.AppUpdateDto
import com.torrorix.hotdeals.core.model.model.DeviceDto
import com.torrorix.hotdeals.core.model.model.DeviceType
import com.torrorix.hotdeals.core.model.model.ZennoNixDto
import com.torrorix.hotdeals.core.model.model.WalkThroughDto
import com.google.firebase.messaging.FirebaseMessaging
import config.CmsManager
import app.config.SystemData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import app.logging.Logger
import login.LoginRememberMeUseCase
import app.preferences.AppPreferences
import app.repository.DeviceRepository
import repository.SplashRepository
import user.UserManager

class SplashViewModel(
    private val prefs: AppPreferences,
    private val userManager: UserManager,
    private val cmsManager: CmsManager,
    private val systemData: SystemData,
    private val deviceRepository: DeviceRepository,
    private val loginRememberMeUseCase: LoginRememberMeUseCase,
    private val appStartRepository: SplashRepository,
    private val activeCategoryListUseCase: CategoryInteractor,
    private val analyticsManager: AnalyticsHubImp,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    private var walkThroughList: List<WalkThroughDto?> = listOf()
    private var quickSubscriptions: List<ZennoNixDto?> = listOf()

    private val _state = MutableStateFlow<SplashState>(SplashState.Loading)
    val state = _state.asStateFlow()

    init {
        // Clears the user so a session is only restored through the remember-me token.
        userManager.setUser(null)
        Log.d("HotDeals-Network", "splash viewmodel init")
        checkDeviceAndStartApp()
    }


    private suspend fun checkUpdate(dto: AppUpdateDto) {
        // A missing or unparsable market version becomes 0.0, which never exceeds the build
        // version, so no update is offered.
        var marketVersionCode: Double = try {
            dto.androidMarketVersionCode?.toDouble() ?: 0.0
        } catch (e: Exception) {
            "0.0".toDouble()
        }


        // version of this build, compared against the market version
        var currentVersion = "3.44".toDouble()
        // Any failure in the update check falls through to the remember-me login rather than
        // blocking startup.
        try {


            // Versions compare as decimals, so "3.45" (3.45 > 3.44) triggers an update and "3.5"
            // also counts as newer than 3.44.
            if (marketVersionCode > currentVersion) {
                if (dto.androidForceUpdate) {
                    _state.value = SplashState.ForceUpdate

                } else {
                    _state.value = SplashState.OptionalUpdate
                }

            } else {
                loadRememberMe()
            }
        } catch (e: Exception) {
            loadRememberMe()
        }


    }

    private suspend fun loadRememberMe() {
        val token = prefs.getRememberMeToken
        // With no stored token, the walkthrough shows only if app start returned entries;
        // otherwise go straight Home.
        if (token.isEmpty()) {

            if (walkThroughList.isNotEmpty()) {
                _state.value = SplashState.WalkThrough(walkThroughList)
            } else
                _state.value = SplashState.Home

        } else
            login(token)

    }

    private suspend fun showSubscriptionList() {
        _state.value = SplashState.Subscriptions(quickSubscriptions)

    }

    private suspend fun login(token: String) {
        loginRememberMeUseCase.execute(token)
            .onSuccess { response ->
                userManager.saveLogin(response)
                analyticsManager.setUserProperties(response.userAnalyticMap)
                if (response.showZennoNix) {
                    _state.value = SplashState.ShowZennoNix
                } else {
                    showSubscriptionList()
                }
            }.onFailure {
                // A failed remember-me login still lands Home rather than on an error screen.
                _state.value = SplashState.Home
            }
    }

    /**
     * Resets to Loading, so the UI can call this again to retry startup.
     */
    fun checkDeviceAndStartApp() {
        _state.value = SplashState.Loading
        val deviceDto = AppPreferences.deviceDto
        Log.d("HotDeals-Network", "deviceDto: " + deviceDto)
        // Registers with a fresh Firebase token only when no device is stored yet.
        if (deviceDto == null) {
            Log.d("HotDeals-Network", "checkDeviceAndStartApp device null")
            viewModelScope.launch() {
                val mfcToken = FirebaseMessaging.getInstance().token.await()
                val deviceDto = DeviceDto(firebaseToken = mfcToken)
                deviceDto.deviceType = DeviceType.ANDROID
                deviceDto.fillDeviceInfo(systemData)
                deviceRepository.registerDevice(deviceDto)
                    .onSuccess { response ->
                        AppPreferences.deviceDto = response.deviceDto!!
                    }.onFailure { error ->
                        _state.value = SplashState.Error(error.message ?: "")
                    }
                startApp()
            }
        } else {
            startApp()
        }
    }


    fun startApp() {
        val deviceDto = AppPreferences.deviceDto

        Logger.log("startApp")
        viewModelScope.launch() {
            Log.d("HotDeals-Network", "startApp in coroutine")
            appStartRepository.appStart(deviceDto)
                .onSuccess { response ->
                    walkThroughList = response.walkThroughList
                    cmsManager.overrides = response.cmsBulkMap

                    // checkUpdate returns Unit, so the let result is never null and loadRememberMe
                    // runs here only when appUpdateDto is null.
                    response.appUpdateDto?.let { checkUpdate(it) }
                        ?: loadRememberMe()


                }.onFailure { error ->
                    _state.value = SplashState.Error(error.message ?: "")
                }
        }
    }

    /**
     * Re-runs only the token step, without repeating the app-start request.
     */
    fun reloadRememberMe() {
        viewModelScope.launch {
            loadRememberMe()
        }

    }
}
