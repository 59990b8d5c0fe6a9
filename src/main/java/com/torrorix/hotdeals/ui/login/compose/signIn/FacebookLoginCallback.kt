package com.torrorix.hotdeals.ui.login.compose.signIn

import E7.a_2
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult

/**
 * Cancel and error are only logged and never reach the view model.
 */
class FacebookLoginCallback(private val vm: SignInScreenVM) : FacebookCallback<LoginResult> {
    override fun onCancel() {
        a_2.a.m("fb").a("login cancel")
    }

    override fun onError(error: FacebookException) {
        a_2.a.m("fb").a("login error " + error)
    }

    override fun onSuccess(result: LoginResult) {
        a_2.a.m("fb").a("login success " + result)
        // The access token goes to the view model, which loads the profile.
        vm.fetchFacebookProfile(result.accessToken)
    }
}
