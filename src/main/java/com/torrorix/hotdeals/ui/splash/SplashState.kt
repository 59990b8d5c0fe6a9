package com.torrorix.hotdeals.ui.splash

import com.torrorix.hotdeals.core.model.model.CategoryDto
import com.torrorix.hotdeals.core.model.model.walkThrough.WalkThroughDTO

/** What the splash shows: a dialog over the animation, or the screen it goes on to. */
sealed class SplashState {
    object Loading : SplashState()

    data class Error(val message: String) : SplashState()

    object ForceUpdate : SplashState()

    object Update : SplashState()

    data class NavigateToHome(val data: List<CategoryDto>? = null) : SplashState()

    object NavigateToLogin : SplashState()

    object NavigateToZennoNix : SplashState()

    data class NavigateToWalkThrough(val data: List<WalkThroughDTO>) : SplashState()
}
