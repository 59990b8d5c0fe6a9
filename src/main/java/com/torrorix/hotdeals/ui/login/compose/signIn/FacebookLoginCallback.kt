/*
 * Logs Facebook login results under the "fb" tag; only a successful login reaches the view model,
 * which fetches the profile with the returned access token.
 */
package com.torrorix.hotdeals.ui.login.compose.signIn

import timber.log.Timber
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult

class FacebookLoginCallback(private val vm: SignInScreenVM) : FacebookCallback<LoginResult> {
    override fun onCancel() {
        Timber.tag("fb").d("login cancel")
    }

    override fun onError(error: FacebookException) {
        Timber.tag("fb").d("login error " + error)
    }

    /**
     * Cancel and error are only logged, so the screen state does not change for them.
     */
    override fun onSuccess(result: LoginResult) {
        Timber.tag("fb").d("login success " + result)
        vm.fetchFacebookProfile(result.accessToken)
    }
}
