/*
 * Builds the sign-up screen: Google and optional Facebook sign-in buttons, a divider, username,
 * email, password and referral fields, a gender picker, a register button and the terms text. Each
 * text value lives in a MutableState made by a factory object and held with rememberSaveable, and
 * is read or written through the small private extension functions at the end. The state flow of
 * SignInScreenVM decides what sits above the form: a loading dialog, a message dialog, the
 * forgot-password sheet or a one-shot success callback, and it also supplies inline field errors.
 * Google and Facebook results come back through activity-result launchers and are handed to the
 * same SignInScreenVM.
 */
package signup.ui

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.hilt.navigation.compose.hiltViewModel
import com.torrorix.hotdeals.core.data.util.CConstants
import com.torrorix.hotdeals.core.model.model.Gender
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.core.ui.compose.components.dialog.AppDialog
import com.torrorix.hotdeals.core.ui.compose.components.dialog.AppLoadingDialog
import com.torrorix.hotdeals.ui.login.compose.signIn.SignInScreenVM
import com.torrorix.hotdeals.ui.login.compose.signIn.SignInState as SignInUiState
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import app.analytics.AnalyticsHub
import app.bindingutils.getConfigBoolean
import app.bindingutils.getConfigString
import app.bindingutils.decodeBase64
import app.ui.appbar.appBarWLogoWithBack as AppBarWLogoWithBack
import app.ui.icons.FemaleIcon
import app.ui.icons.MaleIcon
import app.ui.icons.NoGenderIcon
import app.ui.icons.facebookImageVector
import app.ui.icons.googleImageVector
import app.ui.appbar.AppButtonPrimary
import app.ui.appbar.AppButtonSecondary
import app.ui.appbar.AppOutlinedTextField
import app.login.compose.TermsText
import ui.login.forgotpassword.ForgotPasswordBottomSheet
import theme.AppDimens

/**
 * Config key for the app bar title. It is resolved against PageManager.LOGINPAGEMANAGER, not the
 * sign-up page manager.
 */
private const val SIGN_IN_TAB_KEY = "login.tab.title.signin"

/**
 * backClicked and navigateLogin go to the app bar, successLogin receives the Boolean carried by a
 * SuccessLogin state, openLink goes to TermsText, and analyticsManager records the screen view and
 * each button click, all tagged with the same screen name.
 */
@Composable
fun SignUpScreen(
    vm: SignInScreenVM = hiltViewModel(), backClicked: () -> Unit, navigateLogin: () -> Unit,
    successLogin: (Boolean) -> Unit, openLink: (String) -> Unit, analyticsManager: AnalyticsHub
) {
    // The screen name is read from config once and kept across recompositions. Every analytics
    // call on this screen passes it through getScreenName.
    val screenName =
        remember { mutableStateOf(getConfigString("analytics.screen.signup", PageManager.ANALYTICSPAGEMANAGER)) }

    // Keyed on Unit, so the screen view is tracked once when this composable enters composition,
    // not on each recomposition.
    LaunchedEffect(Unit) {
        analyticsManager.trackScreenView(screenName.getScreenName(), "SignUpScreen")
    }

    // DefaultState is used until the flow emits. Both the overlay switch and the three error
    // lookups below read state.value, so each new state recomposes the whole screen.
    val state = vm.state.collectAsState(SignInUiState.DefaultState)

    // Attached to the username field through its modifier and focused by the effect further down,
    // so that field has focus when the screen opens.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    // Read from config once per composition lifetime. A later config change does not show or hide
    // the Facebook button until this composable is composed anew.
    val showFacebook =
        remember { mutableStateOf(getConfigBoolean("signin.button.fb.show", PageManager.SIGNINPAGEMANAGER)) }

    // Each factory returns a new MutableState holding an empty string. rememberSaveable calls it
    // only when there is no remembered or restored value.
    val username = rememberSaveable {
        UsernameStateFactory()
    }
    val email =
        rememberSaveable {
            EmailStateFactory()
        }
    val password =
        rememberSaveable {
            PasswordStateFactory()
        }
    val referralCode =
        rememberSaveable {
            ReferralCodeStateFactory()
        }

    // Starts at UNDEFINED, so GenderSelection highlights that option until the user taps another.
    // It uses plain remember, unlike the four text fields above.
    val gender = remember { mutableStateOf(Gender.UNDEFINED) }
    // Shared by the Facebook login contract built below. It is remembered, so every recomposition
    // builds that contract around the same instance.
    val callbackManager = remember {
        CallbackManager.Factory.create()
    }
    val context = LocalContext.current

    // Options for the first client: an ID token for the server client id after decodeBase64, plus
    // the account id and email.
    val gso: GoogleSignInOptions =
        remember {
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(CConstants.getGoogleServerClientId().decodeBase64())
                .requestId()
                .requestEmail()
                .build()
        }

    // This is a var that the statement resets to the remembered client on every recomposition. The
    // Google button assigns a new client to it, and the result callback calls revokeAccess on
    // whichever client it holds at that moment.
    var mGoogleSignInClient = remember {
        GoogleSignIn.getClient(
            context, gso
        )
    }


    // Only a RESULT_OK result that carries data reaches getSignedInAccountFromIntent. Any other
    // result leaves state and client untouched.
    val gLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                val task =
                    GoogleSignIn.getSignedInAccountFromIntent(result.data)
                try {
                    // getResult throws ApiException when the sign-in task failed. In that case
                    // neither signInWithGoogle nor revokeAccess runs.
                    val account: GoogleSignInAccount =
                        task.getResult(ApiException::class.java)
                    // signInWithGoogle receives the account before revokeAccess is called on the
                    // client.
                    vm.signInWithGoogle(account)
                    mGoogleSignInClient.revokeAccess()
                } catch (e: ApiException) {
                }
            }
        }

    // Launched with the permission list from the Facebook button. Each result is passed to
    // LoginManager along with a new FacebookLoginCallback for vm, so a success reaches
    // fetchFacebookProfile.
    val facebooLoginLauncher =
        rememberLauncherForActivityResult(
            LoginManager.getInstance()
                .createLogInActivityResultContract(callbackManager)
        ) { result ->
            LoginManager.getInstance()
                .onActivityResult(result.resultCode, result.data, FacebookLoginCallback(vm))
        }

    // Effects run after the composition that applies the focusRequester modifier, so the username
    // field is already attached when focus is requested.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    // This chooses what is drawn in addition to the form. The form below is composed in every
    // state, so the dialogs and the sheet appear over it. DefaultState and both validation-error
    // states add nothing here, and sign-up errors show inline in the fields instead.
    when (val currentState = state.value) {
        SignInUiState.DefaultState -> {

        }

        SignInUiState.LoadingState -> {
            // NoOpAction is passed as the second argument, so invoking that callback has no
            // effect.
            AppLoadingDialog(state.value is SignInUiState.LoadingState, NoOpAction)
        }

        is SignInUiState.ShowDialog -> {
            // All three exits call resetState on vm: the positive button, the secondary action and
            // a dismiss request. The positive button label is a fixed literal, not a config
            // string.
            AppDialog(
                message = currentState.message,
                visible = currentState is SignInUiState.ShowDialog,

                type = currentState.type,
                positiveAction = { vm.resetState() },
                positiveButtonText = "Tamam",
                secondaryAction = { vm.resetState() },
                onDismissRequest = { vm.resetState() }
            )
        }

        is SignInUiState.SuccessLogin -> {
            // This is called from an effect keyed on the state, so recompositions do not run it
            // again while the state stays SuccessLogin.
            LaunchedEffect(currentState) {
                // showZennoNix is passed unchanged to the caller's successLogin.
                successLogin(currentState.showZennoNix)
            }
        }

        // Accepting sends the entered mail to forgotPassword, and dismissing calls resetState. The
        // sheet stays composed only while the state is ShowForgotPasswordDialog.
        SignInUiState.ShowForgotPasswordDialog -> {
            ForgotPasswordBottomSheet(
                onAccept = { mail ->
                    vm.forgotPassword(mail)
                },
                onDismiss = {
                    vm.resetState()
                },
                analyticsManager = analyticsManager
            )
        }

        is SignInUiState.SignUpInputValidationError -> {

        }

        is SignInUiState.SignInInputValidationError -> {

        }

    }

    // Root column: the app bar sits above a scrolling form, and spacedBy sets the gap between
    // them.
    Column(
        modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(AppDimens.spaceMedium)
    ) {
        // Positional arguments are true, the back handler, the title resolved from
        // SIGN_IN_TAB_KEY, and navigateLogin.
        AppBarWLogoWithBack(
            true,
            backClicked,
            getConfigString(SIGN_IN_TAB_KEY, PageManager.LOGINPAGEMANAGER),
            navigateLogin
        )

        // Only this inner column scrolls, so the app bar stays in place while the form moves.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = AppDimens.spaceLarge),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = getConfigString("signin.header.title", PageManager.SIGNINPAGEMANAGER),
                style = MaterialTheme.typography.headlineSmall
            )

            Spacer(Modifier.height(AppDimens.spaceLarge))

            // The click casts context to Activity, so the screen must be hosted directly in an
            // Activity context or the cast throws. The launch uses the freshly built client's
            // intent, and the click is tracked after the launch call.
            AppButtonSecondary(
                onClick = {
                    // The client is rebuilt from the activity before each sign-in attempt
                    mGoogleSignInClient = createGoogleSignInClient(context as Activity)
                    mGoogleSignInClient.let {
                        gLauncher.launch(
                            mGoogleSignInClient.signInIntent
                        )
                    }

                    analyticsManager.trackButtonClick(
                        getConfigString(
                            "analytics.event.buttonclick.signin.wgoogle",
                            PageManager.ANALYTICSPAGEMANAGER
                        ), screenName.getScreenName()
                    )
                },
                modifier = Modifier.fillMaxWidth(),
                text = getConfigString(
                    "signin.title.button.google",
                    PageManager.SIGNINPAGEMANAGER
                ),
                icon = googleImageVector()
            )

            // Reads the flag captured at first composition.
            if (showFacebook.isFacebookButtonShown()) {
                Spacer(Modifier.height(AppDimens.spaceMedium))
                // The permission list passed to the launcher is the one requested from Facebook,
                // and the click is tracked after the launch call.
                AppButtonSecondary(
                    onClick = {
                        facebooLoginLauncher.launch(
                            listOf(
                                "email",
                                "user_birthday",
                                "user_gender"
                            )
                        )
                        analyticsManager.trackButtonClick(
                            getConfigString(
                                "analytics.event.buttonclick.signin.wfacebook",
                                PageManager.ANALYTICSPAGEMANAGER
                            ), screenName.getScreenName()
                        )
                    },
                    modifier = Modifier.fillMaxWidth(),
                    text = getConfigString(
                        "signin.title.button.fblogin",
                        PageManager.SIGNINPAGEMANAGER
                    ),
                    icon = facebookImageVector()
                )
            }
            Spacer(Modifier.height(AppDimens.spaceLarge))
            Divider(Modifier.fillMaxWidth())

            Spacer(Modifier.height(AppDimens.spaceLarge))

            // All three error texts are non-null only while the state is
            // SignUpInputValidationError. In every other state, SignInInputValidationError
            // included, they are null and the fields show no error.
            val usernameError = when (val curState = state.value) {
                is SignInUiState.SignUpInputValidationError -> {
                    curState.usernameErrText
                }

                else -> {
                    null
                }
            }

            val emailError = when (val curState = state.value) {
                is SignInUiState.SignUpInputValidationError -> {
                    curState.emailErrText
                }

                else -> {
                    null
                }
            }
            val passwordError = when (val curState = state.value) {
                is SignInUiState.SignUpInputValidationError -> {
                    curState.passErrText
                }

                else -> {
                    null
                }
            }

            // isError is true only for a non-null, non-empty text. Each IME action moves focus in
            // order: username, email, password, referral.
            AppOutlinedTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                label = getConfigString("signup.hint.username", PageManager.SIGNUPPAGEMANAGER),
                text = username.getUsername(),
                onValueChange = { username.setUsername(it) },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(
                    onAny = {
                        focusManager.moveFocus(FocusDirection.Next)
                    }
                ),
                isError = !usernameError.isNullOrEmpty(),
                supportingText = usernameError,
                singleLine = true
            )

            // The Email keyboard type only changes the on-screen keyboard. The text is not checked
            // here.
            AppOutlinedTextField(
                label = getConfigString("signup.hint.email", PageManager.SIGNUPPAGEMANAGER),
                text = email.getEmail(),
                onValueChange = { email.setEmail(it) },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions(
                    onAny = {
                        focusManager.moveFocus(FocusDirection.Next)
                    }
                ),
                isError = !emailError.isNullOrEmpty(),
                supportingText = emailError,
                singleLine = true
            )

            // PasswordVisualTransformation masks the display only, and the password state still
            // holds the plain text that signUp receives.
            AppOutlinedTextField(
                label = getConfigString("signup.hint.password", PageManager.SIGNUPPAGEMANAGER),
                text = password.getPassword(),
                onValueChange = { password.setPassword(it) },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions(
                    onAny = {
                        focusManager.moveFocus(FocusDirection.Next)
                    }
                ),
                visualTransformation = PasswordVisualTransformation(),
                isError = !passwordError.isNullOrEmpty(),
                supportingText = passwordError,
                singleLine = true
            )

            // Last field: any IME action clears focus instead of moving on. No error text is read
            // for it, so it never shows an error.
            AppOutlinedTextField(
                label = getConfigString("signup.hint.refcode", PageManager.SIGNUPPAGEMANAGER),
                text = referralCode.getReferralCode(),
                onValueChange = { referralCode.setReferralCode(it) },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onAny = {
                    focusManager.clearFocus()
                }),
                singleLine = true
            )

            Spacer(Modifier.height(AppDimens.spaceMedium))
            // Highlights the stored choice. A tap writes the tapped entry back, which recomposes
            // GenderSelection with the new default.
            GenderSelection(
                default = gender.getGender(), onSelected = {
                    gender.setGender(it)
                })
            Spacer(Modifier.height(AppDimens.spaceLarge))
            // Sends the current values of all five inputs to signUp without checking them here.
            // Field errors on screen come only from a later SignUpInputValidationError state.
            AppButtonPrimary(
                onClick = {
                    vm.signUp(
                        username = username.getUsername(),
                        password = password.getPassword(),
                        email = email.getEmail(),
                        gender = gender.getGender(),
                        referral = referralCode.getReferralCode()
                    )
                    analyticsManager.trackButtonClick(
                        getConfigString(
                            "analytics.event.buttonclick.signup",
                            PageManager.ANALYTICSPAGEMANAGER
                        ), screenName.getScreenName()
                    )
                }, Modifier.fillMaxWidth(), getConfigString(
                    "signup.title.button.register",
                    PageManager.SIGNUPPAGEMANAGER
                )
            )
            // Link taps in the terms text go to the caller's openLink.
            TermsText(openLink = openLink)

        }
    }
}

/**
 * Draws one clickable icon-and-label column for each Gender entry, evenly spaced in a row. The
 * entry equal to default is tinted with the primary color and the rest with onSurface. It holds no
 * state of its own: the caller must store the value from onSelected and pass it back as default
 * for the highlight to move.
 */
@Composable
fun GenderSelection(
    default: Gender,
    onSelected: (Gender) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // The columns follow the declaration order of Gender.
        val list = Gender.entries
        list.forEach { item ->
            Column(
                modifier = Modifier.clickable {
                    // The tapped entry is reported even if it is already the default, so tapping
                    // the current choice sets the same value again.
                    onSelected(item)
                },
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(AppDimens.spaceMedium)
            ) {
                // Example: with default = MALE, the MALE icon and label use primary, while
                // UNDEFINED and FEMALE use onSurface.
                var color = MaterialTheme.colorScheme.onSurface
                if (item == default) {
                    color = MaterialTheme.colorScheme.primary
                }
                when (item) {
                    Gender.UNDEFINED -> {
                        NoGenderIcon(
                            modifier = Modifier
                                .size(AppDimens.iconSize),
                            tint = color
                        )

                    }

                    Gender.MALE -> {
                        MaleIcon(
                            modifier = Modifier
                                .size(AppDimens.iconSize),
                            tint = color
                        )
                    }

                    Gender.FEMALE -> {
                        FemaleIcon(
                            modifier = Modifier
                                .size(AppDimens.iconSize),
                            tint = color
                        )
                    }
                }

                // Because it is an expression, this when must cover every Gender entry, so adding
                // an entry stops compilation here until it gets a label key.
                val text = when (item) {
                    Gender.UNDEFINED -> {
                        getConfigString(
                            "signup.title.gender.nogender",
                            PageManager.SIGNUPPAGEMANAGER
                        )
                    }

                    Gender.MALE -> {
                        getConfigString(
                            "signup.title.gender.male",
                            PageManager.SIGNUPPAGEMANAGER
                        )

                    }

                    Gender.FEMALE -> {
                        getConfigString(
                            "signup.title.gender.female",
                            PageManager.SIGNUPPAGEMANAGER
                        )
                    }
                }
                Text(
                    text = text,
                    color = color,
                    style = MaterialTheme.typography.labelMedium
                )
            }
        }
    }
}

/**
 * Builds a client from the activity that requests an ID token for the decoded server client id
 * plus email. Unlike gso above, it does not call requestId. It runs on every Google button click.
 */
private fun createGoogleSignInClient(activity: Activity): GoogleSignInClient {
    val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestIdToken(CConstants.getGoogleServerClientId().decodeBase64())
        .requestEmail()
        .build()
    return GoogleSignIn.getClient(activity, gso)
}

/**
 * This and the getters and setters below only read or write value, with no checks. They are
 * private to this file, and their names just label which state each call site means.
 */
private fun MutableState<String>.getScreenName(): String {
    return value
}

private fun MutableState<String>.getReferralCode(): String {
    return value
}

private fun MutableState<String>.setReferralCode(value: String) {
    this.value = value
}

/**
 * Gender has its own pair because its state holds a Gender, not a String.
 */
private fun MutableState<Gender>.getGender(): Gender {
    return value
}

private fun MutableState<Gender>.setGender(value: Gender) {
    this.value = value
}

/**
 * Returns the Facebook flag stored in showFacebook.
 */
private fun MutableState<Boolean>.isFacebookButtonShown(): Boolean {
    return value
}

private fun MutableState<String>.getUsername(): String {
    return value
}

private fun MutableState<String>.setUsername(value: String) {
    this.value = value
}

private fun MutableState<String>.getEmail(): String {
    return value
}

private fun MutableState<String>.setEmail(value: String) {
    this.value = value
}

private fun MutableState<String>.getPassword(): String {
    return value
}

private fun MutableState<String>.setPassword(value: String) {
    this.value = value
}
