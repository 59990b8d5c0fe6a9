/*
 * Receives the outcome of a Facebook login. A success forwards its access token to
 * fetchFacebookProfile on the given SignInScreenVM, while cancel and error are only logged under
 * the fb tag.
 */
package signup.ui

import com.torrorix.hotdeals.ui.login.compose.signIn.SignInScreenVM
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import app.logging.Logger

class FacebookLoginCallback(private val vm: SignInScreenVM) : FacebookCallback<LoginResult> {


    override fun onSuccess(result: LoginResult) {
        Logger.tag("fb").log("login success $result")
        vm.fetchFacebookProfile(result.accessToken)
    }

    override fun onCancel() {
        Logger.tag("fb").log("login cancel")
    }

    override fun onError(error: FacebookException) {
        Logger.tag("fb").log("login error $error")
    }

}
