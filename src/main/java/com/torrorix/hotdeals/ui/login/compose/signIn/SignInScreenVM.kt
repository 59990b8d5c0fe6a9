/*
 * Drives the sign-in screen. It checks typed sign-up and sign-in input locally, builds a UserDto
 * from manual, Google or Facebook data, and passes it to the repository inside viewModelScope. A
 * dedicated collector gathers each repository flow and writes the results into mutableState, which
 * the UI reads through the read-only state. Facebook adds a step: an asynchronous Graph profile
 * request is parsed into FbGraphResponse, and only after that does login start. Validation
 * failures and dialogs are also SignInState values, so the UI follows one stream.
 */
package com.torrorix.hotdeals.ui.login.compose.signIn

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsHub
import app.bindingutils.equalsIgnoreCase
import app.bindingutils.getConfigInt
import app.bindingutils.getConfigString
import app.bindingutils.isValidEmail
import app.repository.UserProfileRepository
import app.user.UserSession
import com.torrorix.hotdeals.core.model.model.Gender
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.model.FbGraphResponse
import com.torrorix.hotdeals.ui.BaseViewModel
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import usecase.LoginUseCase
import java.text.DateFormat
import java.text.SimpleDateFormat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import timber.log.Timber
import org.json.JSONObject
import auth.LoginType

class SignInScreenVM(
    internal val userRepository: UserProfileRepository,
    internal val userManager: UserSession,
    private val loginUseCase: LoginUseCase,
    internal val analyticsManager: AnalyticsHub,
) : BaseViewModel() {

    /**
     * Internal so the collector classes in this package can write to it, while the UI only sees
     * the StateFlow below.
     */
    internal val mutableState: MutableStateFlow<SignInState> =
        MutableStateFlow(SignInState.DefaultState)
    val state: StateFlow<SignInState> = mutableState.asStateFlow()


    /**
     * Each check runs on its own, so every failing field gets its message at once. For example, a
     * short username and an empty password give one SignUpInputValidationError with two messages
     * and an empty email error.
     */
    fun signUp(
        username: String,
        email: String,
        password: String,
        gender: Gender = Gender.UNDEFINED,
        referral: String? = null,
    ) {
        // Reset first so an earlier dialog or validation error does not linger while a new attempt
        // runs.
        mutableState.value = SignInState.DefaultState
        var invalidData = false
        // Fields that pass keep an empty string, whereas signIn leaves passing fields null.
        var usernameError: String? = ""
        var emailError: String? = ""
        var passwordError: String? = ""
        // The minimum username length is read from the sign-up page config rather than a constant.
        if (username.length < "signup.min.length.username".getConfigInt(PageManager.SIGNUPPAGEMANAGER)) {
            usernameError =
                "signup.initialError.input.username".getConfigString(PageManager.SIGNUPPAGEMANAGER)
            invalidData = true
        }
        if (!email.isValidEmail()) {
            emailError =
                "signup.initialError.input.email".getConfigString(PageManager.SIGNUPPAGEMANAGER)
            invalidData = true
        }
        if (password.isEmpty()) {
            passwordError =
                "signup.initialError.input.password".getConfigString(PageManager.SIGNUPPAGEMANAGER)
            invalidData = true
        }
        if (invalidData) {
            mutableState.value =
                SignInState.SignUpInputValidationError(usernameError, emailError, passwordError)
            return
        }
        val userDto = UserDto()
        userDto.username = username
        userDto.email = email
        userDto.password = password
        userDto.gender = gender
        // The request is tied to viewModelScope, so collection stops when the ViewModel is
        // cleared.
        viewModelScope.launch {
            userRepository.register(
                userDto,
                referral,
            ).collect(RegisterStateCollector(this@SignInScreenVM))
        }
    }

    /**
     * Moves to ShowForgotPasswordDialog rather than DefaultState; resetState is the way back to
     * DefaultState.
     */
    fun dismissDialog() {
        mutableState.value = SignInState.ShowForgotPasswordDialog
    }


    /**
     * Only emptiness is checked, with no email or length rule as in signUp, and the state is not
     * reset before validating.
     */
    fun signIn(username: String, password: String) {
        var invalidData = false
        var usernameError: String? = null
        var passwordError: String? = null
        if (username.isEmpty()) {
            usernameError =
                "signin.initialError.input.username".getConfigString(PageManager.SIGNINPAGEMANAGER)
            invalidData = true
        }

        if (password.isEmpty()) {
            passwordError =
                "signin.initialError.input.password".getConfigString(PageManager.SIGNINPAGEMANAGER)
            invalidData = true
        }

        if (invalidData) {
            mutableState.value = SignInState.SignInInputValidationError(usernameError, passwordError)
            return
        }
        val user = UserDto()
        user.username = username
        user.password = password
        login(user, LoginType.NORMAL)
    }

    /**
     * No password is set; the Google id, names, email and photo describe the user. The photo Uri
     * is turned into text by the string template and stored both as image and as googlePhotoUrl.
     */
    fun signInWithGoogle(googleAccount: GoogleSignInAccount) {
        val userDto = UserDto()
        userDto.lastName = googleAccount.familyName
        userDto.firstName = googleAccount.givenName
        userDto.email = googleAccount.email
        userDto.image = "${googleAccount.photoUrl}"
        userDto.googlePhotoUrl = "${googleAccount.photoUrl}"
        userDto.googleUserId = googleAccount.id
        login(userDto, LoginType.GOOGLE)
    }

    /**
     * An invalid address never reaches the repository. Instead it shows the configured error text,
     * or an empty dialog if getConfigString returns null.
     */
    fun forgotPassword(email: String) {
        if (email.isValidEmail()) {
            viewModelScope.launch {
                userRepository.forgotPassword(email).collect(ForgotPasswordStateCollector(this@SignInScreenVM))
            }
        } else mutableState.value = SignInState.ShowDialog("forgot.password.dialog.error.invalid.email".getConfigString(PageManager.SIGNINPAGEMANAGER) ?: "")
    }

    /**
     * The Graph "me" request asks for the fields listed below, and its callback parses the JSON
     * with Jackson before passing it to handleFacebookProfile. Any exception during parsing is
     * only logged, so the state stays unchanged.
     */
    fun fetchFacebookProfile(currentAccessToken: AccessToken) {
        val request =
            GraphRequest.newMeRequest(currentAccessToken) { `object`: JSONObject?, response: GraphResponse? ->
                Timber.tag("fb").d(`object`.toString())
                try {
                    Timber.d(`object`.toString())
                    val mapper = ObjectMapper()
                    // Properties that FbGraphResponse does not declare are ignored instead of
                    // making readValue throw.
                    mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                    // Birthday text is parsed as month/day/year.
                    val df: DateFormat = SimpleDateFormat("MM/dd/yyyy")
                    mapper.dateFormat = df
                    val fbGraphResponse =
                        mapper.readValue(`object`.toString(), FbGraphResponse::class.java)
                    if (fbGraphResponse != null) {
                        Timber.tag("fb").d(fbGraphResponse.toString())
                        handleFacebookProfile(fbGraphResponse)
                    }
                } catch (e: Exception) {
                    Timber.tag("fb").e(e)
                    e.printStackTrace()
                    Timber.e(e)
                }
            }
        val parameters = Bundle()
        parameters.putString(
            "fields",
            "id,name,email,birthday,gender,first_name,last_name,picture.width(512),verified,locale,timezone"
        )
        request.parameters = parameters
        // Runs in the background and the callback fires later, so this method returns before any
        // login starts.
        request.executeAsync()
    }

    // Maps the profile response to a UserDto and logs in with it.
    private fun handleFacebookProfile(response: FbGraphResponse) {
        val user = UserDto()
        user.fbUserId = response.id
        if (response.birthday != null) user.birthDate = (response.birthday)
        user.firstName = (response.first_name)
        user.lastName = (response.last_name)
        user.firstName = (response.first_name)
        user.email = (response.email)
        user.image = (response.picture?.data?.url)
        val gender = response.gender
        // Gender text other than male or female, in any letter case, leaves the UserDto default.
        if (gender != null) {
            if (gender.equalsIgnoreCase("male")) {
                user.gender = (Gender.MALE)
            }
            if (gender.equalsIgnoreCase("female")) {
                user.gender = (Gender.FEMALE)
            }
        }
        Timber.tag("fb").d("loginAppWFbGraphResponse userDto: $user")
        login(user, LoginType.FACEBOOK)
    }

    fun resetState() {
        mutableState.value = SignInState.DefaultState
    }

    /**
     * Shared by all three login paths; the LoginType goes to the collector only for the analytics
     * event.
     */
    private fun login(user: UserDto, loginType: LoginType) {
        viewModelScope.launch {
            userRepository.loginUser(user).collect(LoginStateCollector(this@SignInScreenVM, loginType))
        }
    }
}
