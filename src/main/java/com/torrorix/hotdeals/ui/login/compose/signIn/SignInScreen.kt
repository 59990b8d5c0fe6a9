/*
 * Draws the sign-in screen, sends each login attempt to SignInScreenVM and reacts to the state the
 * view model publishes. Email and password sign-in goes through vm.signIn. Google sign-in goes
 * through an activity-result launcher that hands the chosen account to vm.signInWithGoogle.
 * Facebook sign-in goes through the Facebook LoginManager contract, whose result reaches
 * FacebookLoginCallback. The collected state decides what is drawn over the form: a message
 * dialog, a loading dialog, the forgot-password sheet or nothing, while validation errors appear
 * under the fields and SuccessLogin calls successLogin. Texts, analytics names and the Facebook
 * button flag come from getConfigString and getConfigBoolean.
 */
package com.torrorix.hotdeals.ui.login.compose.signIn

import app.analytics.AnalyticsHub
import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.hilt.navigation.compose.hiltViewModel
import app.bindingutils.decodeBase64
import app.bindingutils.getConfigBoolean
import app.bindingutils.getConfigString
import com.torrorix.hotdeals.core.data.util.CConstants
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.core.ui.compose.components.dialog.AppDialog
import com.torrorix.hotdeals.ui.login.compose.signIn.SignInState as SignInUiState
import com.torrorix.hotdeals.core.ui.compose.components.dialog.AppLoadingDialog
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import app.ui.appbar.AppButtonPrimary
import app.ui.appbar.AppButtonSecondary
import app.ui.appbar.AppOutlinedTextField
import app.ui.appbar.AppTextButton
import app.ui.appbar.appBarWLogoWithBack
import dimens.AppDimens
import ui.login.forgotpassword.ForgotPasswordBottomSheet
import app.ui.icons.facebookImageVector
import app.ui.icons.googleImageVector
import app.login.compose.TermsText

@Composable
fun SignInScreen(
    vm: SignInScreenVM = hiltViewModel(),
    backClicked: () -> Unit,
    navigateSignUp: () -> Unit,
    openLink: (String) -> Unit,
    successLogin: (Boolean) -> Unit,
    analyticsManager: AnalyticsHub
) {
    // Both config values are read once, inside remember, on first composition. A config change
    // made while the screen is shown is not picked up until the composable leaves and re-enters
    // composition.
    val screenName = remember { mutableStateOf(getConfigString("analytics.screen.signin", PageManager.ANALYTICSPAGEMANAGER)) }
    val isFacebookButtonShow = remember { mutableStateOf(getConfigBoolean("signin.button.fb.show", PageManager.SIGNINPAGEMANAGER)) }

    // Keying on Unit sends the screen view once each time this screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        analyticsManager.trackScreenView(screenName.value, "SignInScreen")
    }

    // Until the view model emits, the screen behaves as DefaultState: no overlay and no field
    // errors.
    val state by vm.state.collectAsState(initial = SignInUiState.DefaultState)
    val focusManager = LocalFocusManager.current
    // rememberSaveable keeps the typed email and password across configuration changes such as
    // rotation.
    val emailState = rememberSaveable { mutableStateOf("") }
    val passwordState = rememberSaveable { mutableStateOf("") }

    val context = LocalContext.current
    // The server client id is base64-decoded before it is passed to requestIdToken.
    val googleOptions = remember {
        GoogleSignInOptions
            .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(CConstants.getGoogleServerClientId().decodeBase64())
            .requestId()
            .requestEmail()
            .build()
    }
    // This is a var because the Google button's click handler replaces it with a client from
    // getGoogleSignInClient. The launcher callback revokes access through whatever this variable
    // holds at that point.
    var googleClient = remember { GoogleSignIn.getClient(context, googleOptions) }

    val callbackManager = remember {
        CallbackManager.Factory.create()
    }
    // The Facebook contract takes a list of permission names (see the launch call below). Its raw
    // result is handed back to LoginManager, which dispatches it to a new FacebookLoginCallback
    // bound to this view model.
    val launcher = rememberLauncherForActivityResult(
        contract =
        LoginManager.getInstance().createLogInActivityResultContract(callbackManager)
    ) {
        LoginManager.getInstance()
            .onActivityResult(it.resultCode, it.data, FacebookLoginCallback(vm))
    }

    val launcherGoogleSign = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) {
        // Nothing happens unless the picker returns RESULT_OK with data. A cancelled or empty
        // result leaves the state as it was.
        if (it.resultCode == Activity.RESULT_OK) {
            val data: Intent? = it.data
            if (it.data != null) {
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                // getResult throws ApiException when Google sign-in failed. The lambda then
                // returns early, so no sign-in is attempted and no dialog is shown.
                val account: GoogleSignInAccount = try {
                    task.getResult(ApiException::class.java)
                } catch (e: ApiException) {
                    return@rememberLauncherForActivityResult
                }

                vm.signInWithGoogle(account)

                // Access is revoked right after the account is handed to the view model, so this
                // client keeps no grant for that account.
                googleClient.revokeAccess()
            }
        }
    }

    // state is a delegated property, so Kotlin cannot smart-cast it. Each branch therefore casts
    // explicitly with "as".
    when (state) {
        SignInUiState.DefaultState -> {}
        is SignInUiState.ShowDialog -> {
            // Inside this branch visible is always true. The positive, secondary and dismiss
            // actions all call vm.resetState(), so any way of closing the dialog ends in the same
            // state change.
            AppDialog(
                message = (state as SignInUiState.ShowDialog).message,
                visible = state is SignInUiState.ShowDialog,
                type = (state as SignInUiState.ShowDialog).type,
                positiveButtonText = "Tamam",
                positiveAction = { vm.resetState() },
                secondaryAction = { vm.resetState() },
                onDismissRequest = { vm.resetState() }
            )
        }
        SignInUiState.LoadingState -> {
            // The dismiss callback is an empty lambda, so this dialog's dismiss request changes no
            // state. It goes away only when the view model leaves LoadingState.
            AppLoadingDialog(state is SignInUiState.LoadingState, { })
        }
        is SignInUiState.SignInInputValidationError -> {}
        is SignInUiState.SuccessLogin -> {
            val showZennoNix = (state as SignInUiState.SuccessLogin).showZennoNix
            // Keying on state runs successLogin once per distinct SuccessLogin value rather than
            // on every recomposition. This keeps navigation from firing repeatedly.
            LaunchedEffect(state) {
                successLogin(showZennoNix)
            }
        }
        SignInUiState.ShowForgotPasswordDialog -> {
            // The first lambda receives the email typed in the sheet and starts the reset request.
            // The second resets the state, which removes the sheet, because it is drawn only while
            // the state is ShowForgotPasswordDialog.
            ForgotPasswordBottomSheet(
                { email -> vm.forgotPassword(email) }, { vm.resetState() },
                analyticsManager
            )
        }
        else -> {}
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(AppDimens.spacing)
    ) {

        // The app bar's action uses the sign-up title and navigateSignUp, so from here the user
        // can switch to registration.
        appBarWLogoWithBack(
            true,
            backClicked,
            getConfigString("login.tab.title.signup", PageManager.LOGINPAGEMANAGER),
            navigateSignUp
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppDimens.horizontalPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Text(
                text = getConfigString("signin.header.title", PageManager.SIGNINPAGEMANAGER),
                style = MaterialTheme.typography.headlineSmall
            )

            Spacer(modifier = Modifier.height(AppDimens.spacing))

            // Error texts are non-null only in SignInInputValidationError. In every other state
            // both fields show no error.
            val usernameErrorText = if (state is SignInUiState.SignInInputValidationError) {
                (state as SignInUiState.SignInInputValidationError).usernameErrText
            } else null
            val passwordErrorText = if (state is SignInUiState.SignInInputValidationError) {
                (state as SignInUiState.SignInInputValidationError).passErrText
            } else null

            // The IME Next action moves focus from this field to the password field.
            AppOutlinedTextField(
                label = getConfigString("signin.hint.username", PageManager.SIGNINPAGEMANAGER),
                text = emailState.value,
                onValueChange = { email -> emailState.value = email },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onAny = { focusManager.moveFocus(FocusDirection.Next) }),
                isError = !usernameErrorText.isNullOrEmpty(),
                supportingText = usernameErrorText,
                singleLine = true
            )

            AppOutlinedTextField(
                label = getConfigString("signin.hint.password", PageManager.SIGNINPAGEMANAGER),
                text = passwordState.value,
                onValueChange = { password -> passwordState.value = password },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Send,
                ),
                keyboardActions = KeyboardActions(onSend = {
                    vm.signIn(
                        username = emailState.value,
                        password = passwordState.value
                    )
                }),
                visualTransformation = PasswordVisualTransformation(),
                isError = !passwordErrorText.isNullOrEmpty(),
                supportingText = passwordErrorText,
                singleLine = true
            )
            Row(
                horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
            ) {
                // The weighted spacer takes up the free width and pushes the forgot-password
                // button to the end of the row.
                Spacer(modifier = Modifier.weight(1f))
                AppTextButton(
                    onClick = {
                        analyticsManager.trackButtonClick(
                            getConfigString("analytics.event.buttonclick.signin.forgotpassword", PageManager.ANALYTICSPAGEMANAGER)
                        )
                        vm.dismissDialog()
                    },
                    text = getConfigString("signin.title.button.forgotpassword", PageManager.SIGNINPAGEMANAGER),
                )
            }

            AppButtonPrimary(
                onClick = {
                    vm.signIn(
                        username = emailState.value,
                        password = passwordState.value
                    )
                    analyticsManager.trackButtonClick(
                        getConfigString("analytics.event.buttonclick.signin.normal", PageManager.ANALYTICSPAGEMANAGER),
                        screenName.value
                    )
                },
                modifier = Modifier.fillMaxWidth(),
                text = getConfigString("signin.title.button.login", PageManager.SIGNINPAGEMANAGER),
            )

            Spacer(modifier = Modifier.height(AppDimens.spacing))

            Divider(modifier = Modifier.fillMaxWidth())

            Spacer(modifier = Modifier.height(AppDimens.spacing))

            AppButtonSecondary(
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    googleClient = getGoogleSignInClient(context as Activity)
                    launcherGoogleSign.launch(googleClient.signInIntent)
                    analyticsManager.trackButtonClick(
                        getConfigString("analytics.event.buttonclick.signin.wgoogle", PageManager.ANALYTICSPAGEMANAGER),
                        screenName.value
                    )
                },
                text = getConfigString("signin.title.button.google", PageManager.SIGNINPAGEMANAGER),
                icon = googleImageVector()
            )

            // The Facebook button is composed only when the remembered config flag is true. When
            // it is false, Facebook login cannot be reached from this screen.
            if (isFacebookButtonShow.value) {
                AppButtonSecondary(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        launcher.launch(listOf("email", "user_birthday", "user_gender"))
                        analyticsManager.trackButtonClick(
                            getConfigString("analytics.event.buttonclick.signin.wfacebook", PageManager.ANALYTICSPAGEMANAGER),
                            screenName.value
                        )
                    },
                    text = getConfigString("signin.title.button.fblogin", PageManager.SIGNINPAGEMANAGER),
                    icon = facebookImageVector()
                )
            }

            // The terms text passes the links it opens to openLink, so the caller decides how a
            // link is shown.
            TermsText(openLink)
        }
    }
}

/**
 * Builds the same options as the remembered googleOptions except without requestId: the server
 * client id is decoded for the ID token request, and email is requested. Returns a client bound to
 * the given activity.
 */
private fun getGoogleSignInClient(activity: Activity): GoogleSignInClient {
    val googleOptions =
        GoogleSignInOptions
            .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(CConstants.getGoogleServerClientId().decodeBase64())
            .requestEmail()
            .build()
    return GoogleSignIn.getClient(activity, googleOptions)
}
