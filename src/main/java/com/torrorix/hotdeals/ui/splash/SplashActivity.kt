/*
 * Starts the app on a Compose splash screen and wires the Hilt activity component by hand. A
 * lazily built component manager serves as the generated-component holder. The view model factory
 * is wrapped so the splash view model comes from Hilt. onCreate sets up the saved-state handle
 * holders before any content is set, and onDestroy clears them.
 */
package com.torrorix.hotdeals.ui.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.torrorix.hotdeals.core.HotDealsApplication
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The launcher: shows [SplashScreen] with the [SplashViewModel] built by the application graph.
 */
class SplashActivity : ComponentActivity(), GeneratedComponentManagerHolder {
    private val componentManager by lazy { ActivityComponentManager(this) }
    private val viewModel: SplashViewModel by viewModels()

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Wrapping the default factory lets the viewModels() delegate above build Hilt view models.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        componentManager.initSavedStateHandleHolders()
        // The view model is first read inside this content, after the saved-state holders were set
        // up on the line above.
        setContent { SplashScreen(viewModel, HotDealsApplication.instance.cmsManager) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This clears the holders set up in onCreate.
        componentManager.clearSavedStateHandleHolders()
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, SplashActivity::class.java)

        /**
         * Both companion functions return the same explicit intent.
         */
        fun newIntent(context: Context): Intent = createIntent(context)
    }
}
