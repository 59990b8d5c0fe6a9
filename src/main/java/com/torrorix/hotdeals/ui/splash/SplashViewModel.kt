/*
 * Drives the splash screen's startup sequence and publishes its outcome as one SplashState flow
 * that the screen observes. On creation it clears the session user, then makes sure a registered
 * device record is cached, fetching a Firebase messaging token and registering a device when none
 * is stored. With a device in hand it reports app start, keeping the returned walkthrough list and
 * page overrides, then compares the market version with this build. When no update is needed it
 * tries a stored remember-me login, or else routes to the walkthrough or home.
 */
package com.torrorix.hotdeals.ui.splash

import app.analytics.AnalyticsHub
import android.util.Log
import com.torrorix.hotdeals.core.network.model.UrlConstants
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bindingutils.fillDeviceInfo
import category.CategoryInteractor
import com.torrorix.hotdeals.core.model.model.AppUpdateDto
import com.torrorix.hotdeals.core.model.model.DeviceDto
import com.torrorix.hotdeals.core.model.model.DeviceType
import com.torrorix.hotdeals.core.model.model.walkThrough.WalkThroughDTO
import com.google.firebase.messaging.FirebaseMessaging
import app.config.PageConfig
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
import app.repository.DeviceRepository2
import app.user.UserSession

class SplashViewModel(
    private val prefs: AppPreferences,
    private val userManager: UserSession,
    private val cmsManager: PageConfig,
    private val systemData: SystemData,
    private val deviceRepository: DeviceRepository2,
    private val loginRememberMeUseCase: LoginRememberMeUseCase,
    private val appStartRepository: DeviceRepository,
    private val activeCategoryListUseCase: CategoryInteractor,
    private val analyticsManager: AnalyticsHub,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Filled from the start response and read later by loadRememberMe; until startApp succeeds it
     * stays empty.
     */
    private var walkThroughList: List<WalkThroughDTO> = listOf()

    /**
     * Starts as Loading; each later step overwrites it, so the last value written is the screen's
     * destination.
     */
    private val _state = MutableStateFlow<SplashState>(SplashState.Loading)
    val state = _state.asStateFlow()

    init {
        userManager.setMutableUser(null)
        Log.d(UrlConstants.LOG_TAG_NETWORK, "splash viewmodel init")
        checkDeviceAndStartApp()
    }


    private suspend fun checkUpdate(dto: AppUpdateDto) {
        // A missing or unparseable market version becomes 0.0, so with a positive build version it
        // never triggers an update prompt.
        var marketVersionCode: Double = try {
            dto.androidMarketVersionCode?.toDouble() ?: 0.0
        } catch (e: Exception) {
            "0.0".toDouble()
        }


        // version of this build, compared against the market version
        var currentVersion = systemData.appVersion.toDouble()
        try {


            // Numeric comparison: market 12.0 against build 11.0 prompts an update, forced only
            // when androidForceUpdate is set; an equal version goes on to login.
            if (marketVersionCode > currentVersion) {
                if (dto.androidForceUpdate) {
                    _state.value = SplashState.ForceUpdate

                } else {
                    _state.value = SplashState.Update
                }

            } else {
                loadRememberMe()
            }
        } catch (e: Exception) {
            loadRememberMe()
        }


    }

    private suspend fun loadRememberMe() {
        val token = prefs.getRememberMeToken()
        // No stored token means a guest start, and the walkthrough is shown only when the start
        // response supplied pages.
        if (token.isEmpty()) {

            if (walkThroughList.isNotEmpty()) {
                _state.value = SplashState.NavigateToWalkThrough(walkThroughList)
            } else
                _state.value = SplashState.NavigateToHome()

        } else
            login(token)

    }

    private suspend fun showSubscriptionList() {
        _state.value = SplashState.NavigateToHome()

    }

    private suspend fun login(token: String) {
        // On success the login is saved and analytics properties are set before a destination is
        // chosen; a failure sends the user home rather than to Error.
        loginRememberMeUseCase.execute(token)
            .onSuccess { response ->
                userManager.saveLogin(response)
                analyticsManager.setUserProperties(response.userAnalyticMap)
                if (response.showZennoNix) {
                    _state.value = SplashState.NavigateToZennoNix
                } else {
                    showSubscriptionList()
                }
            }.onFailure {
                _state.value = SplashState.NavigateToHome()
            }
    }

    /**
     * Resets the state to Loading first, so a repeated call shows progress again.
     */
    fun checkDeviceAndStartApp() {
        _state.value = SplashState.Loading
        val deviceDto = AppPreferences.getDeviceDto()
        Log.d(UrlConstants.LOG_TAG_NETWORK, "deviceDto: " + deviceDto)
        // A null cached device means this install has no registration yet, so one is built from
        // the messaging token and device info and registered before startApp runs.
        if (deviceDto == null) {
            Log.d(UrlConstants.LOG_TAG_NETWORK, "checkDeviceAndStartApp device null")
            viewModelScope.launch() {
                val mfcToken = try {
                    FirebaseMessaging.getInstance().token.await()
                } catch (e: Exception) {
                    _state.value = SplashState.Error(e.message ?: "")
                    // Ends the coroutine after publishing the error, so registration is not
                    // attempted without a token.
                    return@launch
                }
                val deviceDto = DeviceDto(fcmToken = mfcToken)
                deviceDto.deviceType = DeviceType.ANDROID
                deviceDto.fillDeviceInfo(systemData)
                deviceRepository.registerDevice(deviceDto)
                    .onSuccess { response ->
                        AppPreferences.setDeviceDto(response.deviceDto!!)
                        // Runs only after the registered device is cached, because startApp reads
                        // that cache as non-null.
                        startApp()
                    }.onFailure { error ->
                        _state.value = SplashState.Error(error.message ?: "")
                    }
            }
        } else {
            startApp()
        }
    }


    fun startApp() {
        val deviceDto = AppPreferences.getDeviceDto()!!

        Logger.log("startApp")
        viewModelScope.launch() {
            Log.d(UrlConstants.LOG_TAG_NETWORK, "startApp in coroutine")
            appStartRepository.registerDevice(deviceDto)
                .onSuccess { response ->
                    walkThroughList = response.walkThroughList
                    cmsManager.setOverrides(response.cmsBulkMap)

                    // Without update info in the response, the version check is skipped and the
                    // flow goes straight to the remember-me login.
                    response.appUpdateDto?.let { checkUpdate(it) }
                        ?: loadRememberMe()


                }.onFailure { error ->
                    _state.value = SplashState.Error(error.message ?: "")
                }
        }
    }

    /**
     * Reruns only the login-or-navigate step, reusing the walkthrough list already loaded.
     */
    fun reloadRememberMe() {
        viewModelScope.launch {
            loadRememberMe()
        }

    }
}
