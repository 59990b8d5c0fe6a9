/*
 * Drives the profile, favourites, settings, password, feedback and image screens as a signed-in
 * user. JUnit makes a new instance for each test, so each test starts its own StandInServer and
 * AppRun. open builds screens with Robolectric. Views are reached through data binding, or by
 * walking the view tree with all, and tap clicks Compose nodes by their text. Every wait goes
 * through until with a 30 s limit. Where it can, a test checks a change twice: on the session or
 * view model, then on a newly opened screen that reads it back from the server.
 */
package com.torrorix.hotdeals.ui.userProfile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.bindingutils.getConfigString
import app.config.appPreferences
import app.databinding.CardLayoutBindingBase
import app.databinding.FormBaseBinding
import app.databinding.ListScreenBindingBase
import app.databinding.SettingsBaseBinding2
import app.databinding.SettingsBinding
import app.databinding.UserSettingsBinding
import app.dialog.PopupDialog
import app.network.ExitTrap
import app.profile.ProfileImageDialogFragment
import app.ui.compose.UiState
import app.user.UserSession
import avatar.select.AvatarSelectFragment
import com.google.android.material.switchmaterial.SwitchMaterial
import com.torrorix.hotdeals.R
import com.torrorix.hotdeals.core.HotDealsApplication
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.model.DealDto
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.core.ui.compose.components.dialog.DialogType
import com.torrorix.hotdeals.ui.changePassword.ChangePasswordActivity
import com.torrorix.hotdeals.ui.dealDetail.DealDetailActivity
import com.torrorix.hotdeals.ui.favorites.FavoritesActivity
import com.torrorix.hotdeals.ui.favorites.FavoritesViewModel
import com.torrorix.hotdeals.ui.feedback.FeedBackActivity
import com.torrorix.hotdeals.ui.home.HomeActivity
import com.torrorix.hotdeals.ui.login.LoginActivity
import com.torrorix.hotdeals.ui.login.compose.signIn.SignInScreenVM
import com.torrorix.hotdeals.ui.login.compose.signIn.SignInState
import com.torrorix.hotdeals.ui.myFollow.MyFollowActivity
import com.torrorix.hotdeals.ui.myProfile.MyProfileViewModel
import com.torrorix.hotdeals.ui.myProfile.edit.ProfileEditActivity
import com.torrorix.hotdeals.ui.myProfile.edit.ProfileEditViewModel
import com.torrorix.hotdeals.ui.settings.SettingsActivity
import com.torrorix.hotdeals.ui.splash.SplashActivity
import com.torrorix.hotdeals.ui.userFollow.UserFollowsActivity
import com.torrorix.hotdeals.viewModel.UserSettingsViewModel
import com.torrorix.hotdeals.viewModel.UserViewModel
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import start.AppRun
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL

/** The signed-in user's profile screens through the app's own graph, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    /**
     * The base URL property is set while this field initialises, before AppRun is built on the
     * next line.
     */
    private val server = StandInServer.start(port = 0).also { System.setProperty("hotdeals.baseUrl", it.url + "/") }
    private val run = AppRun()
    private val app = run.app

    /**
     * Tests match texts by exact list membership, so a text must equal one collected entry in
     * full.
     */
    private fun shown(activity: Activity) = run.texts(listOf(activity.window.decorView))

    @After
    fun stop() = server.close()

    /**
     * Every wait in this class shares a limit of 30 000 ms.
     */
    private fun until(done: () -> Boolean) = AppRun.until(30_000, done)

    /** Lets [ms] of the main looper's clock pass. */
    private fun pass(ms: Long = 1000) = run.idle(ms)

    /** Signs the seeded user "firsatavcisi" in through the sign-in screen's view model; returns the session. */
    private fun signIn(): UserSession = AppRun.signIn().userManager

    /**
     * The default intent names only the activity class; screens that need extras are passed their
     * own createIntent.
     */
    private fun <A : Activity> open(type: Class<A>, intent: Intent = Intent(app, type)): A =
        Robolectric.buildActivity(type, intent).setup().get()

    /**
     * getBinding only reads a binding's root view, which is why it is given the first child of
     * android.R.id.content, where setContentView puts the layout.
     */
    private fun <B : ViewDataBinding> Activity.binding(): B =
        DataBindingUtil.getBinding(findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!

    /**
     * as? gives null when there is no dialog or the latest one is of another type, so waits keep
     * polling instead of throwing.
     */
    private fun latestPopup() = ShadowDialog.getLatestDialog() as? PopupDialog

    /** Taps the Compose node showing [text] on [activity]: the nearest node up its tree that takes a click. */
    private fun tap(activity: Activity, text: String) {
        // Depth-first: a node whose Text entries include an exact match is returned before its
        // children are searched.
        fun find(n: SemanticsNode): SemanticsNode? =
            n.takeIf { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
                ?: n.children.firstNotNullOfOrNull(::find)
        // Each Compose host under the decor view is a ViewRootForTest; the first host holding a
        // match is used, and firstNotNullOf throws if none does.
        val node = all(activity.window.decorView).filterIsInstance<ViewRootForTest>()
            .firstNotNullOf { find(it.semanticsOwner.unmergedRootSemanticsNode) }
        // A text node is often not clickable itself, so the walk climbs parents to the first node
        // with OnClick and invokes it directly, without touch events.
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun followingAUserRaisesTheFollowerCountAndListsThemInMyFollowingAndTheirFollowers() {
        signIn()
        val profile = open(UserProfileActivity::class.java, UserProfileActivity.createIntent(app, UserDto(id = 2)))
        // Labels come from the CMS through getConfigString, so the test matches whatever wording
        // the screen shows.
        val followers = getConfigString("myprofile.title.count.follower", PageManager.PROFILEPAGEMANAGER)
        // The count is the text just before the followers title: for the pair ("0", title) it
        // returns "0", and null while the title is missing.
        fun followerCount() = shown(profile).zipWithNext().firstOrNull { it.second == followers }?.first
        val follow = getConfigString("profile.button.title.follow", PageManager.PROFILEPAGEMANAGER)
        assertTrue(until { follow in shown(profile) })
        // User 2 has no followers on a newly started server.
        assertEquals("0", followerCount())

        tap(profile, follow)
        assertTrue(until { followerCount() == "1" })
        assertTrue(getConfigString("profile.button.title.following", PageManager.PROFILEPAGEMANAGER) in shown(profile))

        // The signed-in user's follow list must name the followed user.
        val following = open(MyFollowActivity::class.java, MyFollowActivity.createIntent(app, true))
        assertTrue(until { "indirimci" in shown(following) })
        // User 2's followers list must name the signed-in user.
        val theirs = open(UserFollowsActivity::class.java, UserFollowsActivity.createIntent(app, UserDto(id = 2, username = "indirimci")))
        assertTrue(until { "firsatavcisi" in shown(theirs) })
    }

    @Test
    fun aFavouriteDealIsListedUntilItIsUnfavourited() {
        signIn()
        val favourites = open(FavoritesActivity::class.java)
        val vm = ViewModelProvider(favourites)[FavoritesViewModel::class.java]
        // The favourite is added through the view model's repository. collect drains the flow
        // inside runBlocking, so the request has finished before the list is opened.
        runBlocking { vm.dealRepository.addToFavouriteDeals(1).collect {} }
        val title = "Kablosuz kulaklık yarı fiyatına"
        // A second screen is opened so its list loads after the favourite exists.
        val listed = open(FavoritesActivity::class.java)
        assertTrue(shown(listed).toString(), until { title in shown(listed) })

        vm.observeDeal(DealDto(id = 1))
        // observeDeal on deal 1 must remove it; the wait polls getFavouriteDeals until its item
        // list is empty.
        assertTrue(until { (runBlocking { vm.dealRepository.getFavouriteDeals(0, 10) } as ResponseState.Success).data.itemList.isEmpty() })
        val after = open(FavoritesActivity::class.java)
        // The emptied list shows its empty-state text.
        assertTrue(until { "Sonuç Bulunamadı" in shown(after) })
        assertFalse(title in shown(after))
    }

    @Test
    fun savingTheBioSendsItAndKeepsItOnTheUser() {
        val session = signIn()
        val edit = open(ProfileEditActivity::class.java)
        val binding = edit.binding<UserSettingsBinding>()
        // On this screen the bio is typed into emailInput and saved with firstButton.
        binding.emailInput.setText("Yeni bio")
        binding.firstButton.performClick()
        val vm = ViewModelProvider(edit)[UserViewModel::class.java]
        assertTrue(until { vm.success.value == true })
        assertEquals("Yeni bio", session.getUser().value?.shortBio)
        // A newly opened edit screen's MyProfileViewModel loads the profile again, so this checks
        // the server kept the bio, not only the session.
        val mine = ViewModelProvider(open(ProfileEditActivity::class.java))[MyProfileViewModel::class.java]
        assertTrue(until { (mine.profile.value as? UiState.Success)?.data?.shortBio == "Yeni bio" })
    }

    @Test
    fun aUsernameUnderTheCmsMinimumIsMarkedOnTheFieldAndALongerOneIsSaved() {
        val session = signIn()
        // The username is cleared on the session before the screen opens, the state in which this
        // form and its secondButton are tested.
        session.setMutableUser(session.getUser().value!!.copy(username = null))
        val edit = open(ProfileEditActivity::class.java)
        val binding = edit.binding<UserSettingsBinding>()
        val vm = ViewModelProvider(edit)[UserViewModel::class.java]
        // "abc" is under the CMS minimum, so the error is set on click and loading is never set,
        // which shows no request started.
        binding.phoneInput.setText("abc")
        binding.secondButton.performClick()
        assertNotNull(binding.phoneLayout.error)
        assertNull(vm.loading.value)

        binding.phoneInput.setText("yeniavci")
        binding.secondButton.performClick()
        assertTrue(until { vm.accountUpdated.value == true })
        // The earlier field error is gone once a valid username is accepted.
        assertNull(binding.phoneLayout.error)
        assertEquals("yeniavci", session.getUser().value?.username)
    }

    @Test
    fun changePasswordStopsMismatchedPasswordsAndShowsTheServersRefusalOfAWrongOldOne() {
        signIn()
        val screen = open(ChangePasswordActivity::class.java)
        val binding = screen.binding<SettingsBinding>()
        val vm = ViewModelProvider(screen)[UserViewModel::class.java]

        // emailInput takes the current password; nameInput and phoneInput take new passwords that
        // differ here, so the click must stop before any request.
        binding.emailInput.setText("seedpass1")
        binding.nameInput.setText("newpass1")
        binding.phoneInput.setText("newpass2")
        binding.button.performClick()
        // One second of looper time would let a request start; loading still null shows none did.
        pass()
        assertNull(vm.loading.value)

        // Now both new passwords read "newpass1" and only the old one is wrong, so the request
        // goes out and the server's refusal arrives as a popup.
        binding.emailInput.setText("wrong-old")
        binding.phoneInput.setText("newpass1")
        binding.button.performClick()
        assertTrue(until { latestPopup()?.description == "Mevcut şifre hatalı" })
        assertTrue(vm.success.value != true)
    }

    /** Taps the camera icon on the edit screen and [choice] in the image-type sheet it opens. */
    private fun chooseImage(edit: FragmentActivity, choice: (CardLayoutBindingBase) -> View) {
        edit.binding<UserSettingsBinding>().cameraIcon.performClick()
        pass()
        // single() requires exactly one image-type sheet on screen.
        val sheet = edit.supportFragmentManager.fragments.filterIsInstance<ProfileImageDialogFragment>().single()
        choice(DataBindingUtil.getBinding(sheet.requireView())!!).performClick()
        pass()
    }

    /** The image on the user's profile as the server sends it to a newly opened screen. */
    private fun profileImage() = ViewModelProvider(open(ProfileEditActivity::class.java))[MyProfileViewModel::class.java]
        .let { mine -> until { mine.profile.value is UiState.Success }; (mine.profile.value as UiState.Success).data.image }

    @Test
    fun aPickedPhotoIsCroppedUploadedAndSavedAsTheUsersImage() {
        val session = signIn()
        // An 8 by 8 PNG serves as the photo; its bytes are compared with what the server later
        // serves.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val photo = Uri.parse("content://media.test/images/7")
        // Robolectric opens file streams through a ParcelFileDescriptor, which JDK 17 refuses (java.io is not opened to
        // it); the resolver hands the cropper plain streams instead.
        val resolver = shadowOf(app.contentResolver).apply { registerInputStream(photo, png.toByteArray().inputStream()) }
        val edit = open(ProfileEditActivity::class.java)
        // The centre choice starts a picker for result, whose answer is fed back by hand with the
        // photo's URI as data.
        chooseImage(edit) { it.centerContainer }
        val pick = shadowOf(edit).nextStartedActivityForResult
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(photo))

        // The edit screen then starts the cropper for result; its output URI carries a file path.
        val crop = shadowOf(edit).nextStartedActivityForResult
        // The output stream is registered for that URI, so the cropper's write reaches the file.
        resolver.registerOutputStream(UCrop.getOutput(crop.intent), File(UCrop.getOutput(crop.intent).path!!).outputStream())
        // UCropActivity is built from the crop intent and finishes with a result. Its code and
        // intent are passed back to the edit screen.
        val cropper = shadowOf(Robolectric.buildActivity(UCropActivity::class.java, crop.intent).setup().get())
        shadowOf(edit).receiveResult(crop.intent, cropper.resultCode, cropper.resultIntent)
        // The session's image becomes a server URL containing /img/user- once the upload and save
        // finish.
        assertTrue(until { session.getUser().value?.image?.contains("/img/user-") == true })
        val image = session.getUser().value!!.image!!
        // Reading that URL must give the PNG's exact bytes.
        assertArrayEquals(png.toByteArray(), URL(image).readBytes())
        assertEquals(image, profileImage())
    }

    @Test
    fun aChosenAvatarIsSavedAsTheUsersImage() {
        val session = signIn()
        val edit = open(ProfileEditActivity::class.java)
        chooseImage(edit) { it.leftContainer }
        // The left choice opens AvatarSelectFragment, found the same way as the sheet.
        val sheet = edit.supportFragmentManager.fragments.filterIsInstance<AvatarSelectFragment>().single()
        val avatars = DataBindingUtil.getBinding<ListScreenBindingBase>(sheet.requireView())!!.recyclerView
        // Four avatars must be shown before one is picked; the child at index 2 is the third.
        assertTrue(until { avatars.childCount == 4 })
        avatars.getChildAt(2).performClick()
        // The saved image must equal the fragment's own imageList entry at the clicked position.
        assertTrue(until { session.getUser().value?.image == sheet.imageList[2] })
        assertEquals(sheet.imageList[2], profileImage())
    }

    @Test
    fun anUnverifiedUserSendsTheVerificationEmailAndSharesTheRefCodeFromItsField() {
        signIn()
        val edit = open(ProfileEditActivity::class.java)
        val binding = edit.binding<UserSettingsBinding>()
        // The verify-email button is visible for the seeded user, whose address is not verified.
        assertEquals(View.VISIBLE, binding.buttonSendVerifyEmailaddressEmail.visibility)
        binding.buttonSendVerifyEmailaddressEmail.performClick()
        assertTrue(until { latestPopup()?.dialogType == DialogType.SUCCESS })
        val vm = ViewModelProvider(edit)[ProfileEditViewModel::class.java]
        assertEquals("Doğrulama e-postası avci@hotdeals.test adresine gönderildi", vm.messageLiveData.value)

        // Clicking bioInput shares the referral code. The chooser wraps the share intent, whose
        // text must start with the code and a space.
        binding.bioInput.performClick()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(share, share.startsWith("R1001 "))
    }

    @Test
    fun theProfileTabShowsTheSignedInUser() {
        signIn()
        val home = open(HomeActivity::class.java)
        // Selecting the bottom navigation item switches HomeActivity to the profile tab.
        home.getBottomNavigationView()!!.selectedItemId = R.id.myProfileFragment
        assertTrue(until { "firsatavcisi" in shown(home) })
    }

    @Test
    fun anotherUsersCommentsTabListsTheirComments() {
        // The CMS the app gets at its start: its banner step divides the comments tab's list.
        open(SplashActivity::class.java)
        // getConfigString returns the key itself until the CMS holds it, so waiting for another
        // value waits for the start-up fetch.
        val step = "ads.user.comments.banner.item.step"
        assertTrue(until { getConfigString(step, PageManager.GENERALPAGEMANAGER) != step })
        // A second user, indirimci (user 2), signs in on its own LoginActivity to write the
        // comment that the tab must list.
        val other = ViewModelProvider(open(LoginActivity::class.java))[SignInScreenVM::class.java]
        other.signIn("indirimci", "seedpass2")
        assertTrue(until { other.state.value is SignInState.SuccessLogin })
        val deal = open(DealDetailActivity::class.java, DealDetailActivity.createIntent(app, DealDto(id = 1))).viewModel
        deal.postComment("Kulaklığı aldım, sesi çok iyi")
        assertTrue(until { deal.commentPosted.value == true })

        // Signing in as the seeded user replaces indirimci's session before user 2's profile is
        // opened.
        signIn()
        val profile = open(UserProfileActivity::class.java, UserProfileActivity.createIntent(app, UserDto(id = 2)))
        assertTrue(until { "Yorumlar" in shown(profile) })
        tap(profile, "Yorumlar")
        assertTrue(until { "Kulaklığı aldım, sesi çok iyi" in shown(profile) })
    }

    /**
     * Returns v, then every view below it, depth-first.
     */
    private fun all(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /** The row of the settings screen whose title is [title], once the list shows it. */
    private fun rowOf(settings: Activity, title: String): ViewGroup {
        // Waits for the title, since the settings list fills after the screen opens.
        assertTrue(until { all(settings.window.decorView).any { (it as? TextView)?.text == title } })
        // The row is the title's parent, so the switch or seek bar searched for must share that
        // parent.
        return all(settings.window.decorView).first { (it as? TextView)?.text == title }.parent as ViewGroup
    }

    private fun switchOf(settings: Activity, title: String) = all(rowOf(settings, title)).filterIsInstance<SwitchMaterial>().single()

    @Test
    fun aSettingsSwitchIsSentAndReadBack() {
        signIn()
        val settings = open(SettingsActivity::class.java)
        val reply = switchOf(settings, "Yorumlarıma yanıtlar")
        // This switch starts on for the seeded user.
        assertTrue(reply.isChecked)
        reply.performClick()
        val vm = ViewModelProvider(settings)[UserSettingsViewModel::class.java]
        // updateLoading false marks that the update request has finished.
        assertTrue(until { vm.updateLoading.value == false })

        // A new SettingsActivity reads the setting back from the server, now off.
        assertFalse(switchOf(open(SettingsActivity::class.java), "Yorumlarıma yanıtlar").isChecked)

        rowOf(settings, "Şifre değiştir").performClick()
        // All started intents are drained, and the last one taken must be ChangePasswordActivity.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals(ChangePasswordActivity::class.java.name, started.last())
    }

    @Test
    fun theDistanceSeekBarCountsFromTheCmsMinimumAndSendsTheDistanceOnRelease() {
        signIn()
        (app as HotDealsApplication).cmsManager.setOverrides(mapOf("settingsPageManager" to mapOf(
            "settings.notification.follow.distance.seekbar.min" to "5", "settings.notification.follow.distance.seekbar.max" to "50"
        )))
        val settings = open(SettingsActivity::class.java)
        val bar = all(rowOf(settings, "Yakındaki fırsatlar (km)")).filterIsInstance<SeekBar>().single()
        // With min 5 and max 50 the bar's max is 50 - 5 = 45, and progress counts from 5, so a
        // distance of 10 shows as 10 - 5 = 5.
        assertEquals(45, bar.max)
        assertEquals(10 - 5, bar.progress)
        bar.progress = 20
        // Setting progress in code does not fire onStopTrackingTouch, so the listener is called
        // directly, as a release would.
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        val vm = ViewModelProvider(settings)[UserSettingsViewModel::class.java]
        assertTrue(until { vm.updateLoading.value == false })

        val again = all(rowOf(open(SettingsActivity::class.java), "Yakındaki fırsatlar (km)")).filterIsInstance<SeekBar>().single()
        // The reopened screen shows progress 20 again, so the sent distance maps back to the same
        // position.
        assertEquals(20, again.progress)
    }

    @Test
    fun logoutConfirmedClearsTheUserAndRestarts() {
        val session = signIn()
        val settings = open(SettingsActivity::class.java)
        settings.binding<SettingsBaseBinding2>().actionButton.performClick()
        // The logout button opens a confirmation popup; !! fails if none is shown.
        val confirm = latestPopup()!!
        // The accept click runs inside ExitTrap.run, whose returned status the test expects to be
        // 0.
        val status = ExitTrap.run {
            confirm.buttonAccept.performClick()
            until { session.getUser().value == null }
        }
        assertEquals(0, status)
        assertNull(session.getUser().value)
        // The token is cleared by a launched DataStore edit, which may land after the restart.
        assertTrue(until { appPreferences(app).getRememberMeToken() == "" })
    }

    @Test
    fun sentFeedbackShowsTheSuccessDialog() {
        signIn()
        val feedback = open(FeedBackActivity::class.java)
        val binding = feedback.binding<FormBaseBinding>()
        // The form fills the signed-in user's email into passwordInput.
        assertEquals("avci@hotdeals.test", binding.passwordInput.text.toString())
        // nameInput takes the subject and emailInput the message; the success popup shows the
        // server accepted them.
        binding.nameInput.setText("Uygulama önerisi")
        binding.emailInput.setText("Karanlık tema olsa güzel olur")
        binding.actionButton.performClick()
        assertTrue(until { latestPopup()?.dialogType == DialogType.SUCCESS })
    }
}
