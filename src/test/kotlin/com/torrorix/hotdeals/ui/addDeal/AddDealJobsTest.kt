/*
 * Drives the add-deal screen against a `StandInServer`. New users are signed up through
 * `SignInScreenVM`, and forms are filled through Compose semantics nodes. Pictures come from the
 * nested `Gallery` provider, which serves files from the cache directory. A saved deal is checked
 * by paging its category directly and opening its detail screen. Other tests cover the camera
 * path, the location picker, validation and tag creation. `form()` sets `screen`, so it must run
 * before any `shadowOf(screen)` call. `signUp()` comes first wherever the server needs a user.
 */
package com.torrorix.hotdeals.ui.addDeal

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagingSource
import app.dialog.PopupDialog
import app.home.pager.DealsPagingSource
import com.torrorix.hotdeals.R
import com.torrorix.hotdeals.core.HotDealsApplication
import com.torrorix.hotdeals.core.model.model.CategoryDto
import com.torrorix.hotdeals.core.model.model.TagDto
import com.torrorix.hotdeals.ui.addDeal.compose.AddDealViewModel
import com.torrorix.hotdeals.ui.addDeal.compose.addNewTag.AddNewTagViewModel
import ui.adddeal.compose.UiState
import com.torrorix.hotdeals.ui.dealDetail.DealDetailActivity
import com.torrorix.hotdeals.ui.login.LoginActivity
import com.torrorix.hotdeals.ui.login.compose.signIn.SignInScreenVM
import com.torrorix.hotdeals.ui.login.compose.signIn.SignInState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import start.AppRun
import start.AppRun.Companion.until
import java.io.File
import java.net.URL

/** A new user adds a deal on the add-deal screen, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AddDealJobsTest {
    /**
     * The base-URL property is set while this field starts, before `AppRun` and any activity are
     * created.
     */
    private val server = StandInServer.start(port = 0).also { System.setProperty("hotdeals.baseUrl", it.url + "/") }
    private val app = RuntimeEnvironment.getApplication()
    private val run = AppRun(composeTest = true)

    @After
    fun stop() = server.close()

    /**
     * An empty compose rule launches no activity. Its nodes come from whichever activity the test
     * sets up with Robolectric.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Signs a new user up through the sign-in screen's view model. */
    private fun signUp() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val signIn = ViewModelProvider(login)[SignInScreenVM::class.java]
        // The arguments are username, email and password. If the state never becomes
        // `SuccessLogin`, `until` gives false and the assertion fails.
        signIn.signUp("yeniavci", "yeniavci@hotdeals.test", "yenisifre1")
        assertTrue(until { signIn.state.value is SignInState.SuccessLogin })
    }

    /**
     * Set only by `form()`. The gallery and camera steps read its started intents and deliver
     * results to it.
     */
    private lateinit var screen: AddDealActivity

    /** Opens the add-deal screen; its view model has the categories and tags once they load. */
    private fun form(): AddDealViewModel {
        screen = Robolectric.buildActivity(AddDealActivity::class.java).setup().get()
        val form = ViewModelProvider(screen)[AddDealViewModel::class.java]
        // Both lists must be non-empty, because callers take `first()` of each, which would throw
        // on an empty list.
        assertTrue(until { form.state.value.categoryList.isNotEmpty() && form.state.value.tagList.isNotEmpty() })
        return form
    }

    /** A focused field keeps the form scrolled to itself, so controls below are pressed through their click action. */
    private fun SemanticsNodeInteraction.press() = performScrollTo().performSemanticsAction(SemanticsActions.OnClick)

    /** A picture as the gallery picker hands it over: a media Uri whose row names the file. */
    private fun picture(): Uri {
        // Registers `Gallery` under the `gallery.test` authority. The Uri returned below uses it,
        // so resolver queries on that Uri reach this provider.
        Robolectric.setupContentProvider(Gallery::class.java, "gallery.test")
        // Writes an 8×8 PNG named `deal.png` into the cache directory; `Gallery` maps the Uri's
        // last segment back to that name.
        File(app.cacheDir, "deal.png").outputStream()
            .use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.parse("content://gallery.test/deal.png")
    }

    /** The device's media store: each row gives an image's file path, as MediaStore's DATA column does. */
    class Gallery : ContentProvider() {
        /**
         * Maps any Uri to the cache-directory file named by its last path segment. A Uri with no
         * path segment throws on the `!!`.
         */
        private fun file(uri: Uri) = File(context!!.cacheDir, uri.lastPathSegment!!)
        override fun onCreate() = true
        /**
         * Projection, selection and sort are ignored. Every query gives one row holding the file's
         * path in the DATA column.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { addRow(arrayOf(file(uri).path)) }
        /**
         * The file is opened read-only whatever mode is asked for.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri) = "image/png"
        /**
         * The values are ignored. Each insert returns the given Uri with `camera.png` appended,
         * and the camera test writes its photo under that last segment.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri = Uri.withAppendedPath(uri, "camera.png")
        /**
         * Delete and update change nothing and report zero rows.
         */
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    @Test
    fun aDealWithCategoryTagImageAndDatesIsFoundInItsCategoryAndOpens() = runBlocking {
        signUp()
        // As the server's CMS says: pictures go up through pre-signed URLs.
        (app as HotDealsApplication).cmsManager
            .setOverrides(mapOf("addDealPageManager" to mapOf("adddeal.android.saveimages.onaws.from.client" to "true")))
        val form = form()
        val category = form.state.value.categoryList.first()
        val tag = form.state.value.tagList.first()
        // Finds the one editable node whose text includes the label key. `onNode` fails if none or
        // several match.
        fun type(label: String, text: String) =
            compose.onNode(hasSetTextAction() and hasText(label)).performScrollTo().performTextInput(text)
        type("adddeal.label.link", "https://shop.test/kettle")
        type("adddeal.label.title", "Çelik kettle yarı fiyatına")
        type("adddeal.label.description", "Paslanmaz çelik, 1.7 litre, bugün yarı fiyatına satışta.")
        type("adddeal.label.price", "499.90")
        type("adddeal.label.discountcode", "KETTLE50")
        // The ▼ node opens the category list; the chosen category is then clicked by name.
        compose.onNodeWithText("▼").performScrollTo().performClick()
        compose.onNodeWithText(category.name!!).performClick()
        compose.onNodeWithContentDescription("image").press()
        compose.onNodeWithText("adddeal.title.addimage.type.gallery").performClick()
        // Delivers `RESULT_OK` to the intent the screen started for a result, with the `Gallery`
        // Uri as its data.
        shadowOf(screen).receiveResult(
            shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picture())
        )
        // Today, from its start to its end. A set date's field drops its arrow, so the first arrow left is the end's.
        repeat(2) {
            compose.onAllNodesWithContentDescription("expand").onFirst().press()
            // The substring match finds the picker's entry containing "Today". Requiring a click
            // action skips plain text that also contains it.
            compose.onNode(hasText("Today", substring = true) and hasClickAction()).performClick()
            compose.onNodeWithText("Tamam").performClick()
        }
        compose.onNodeWithText("adddeal.title.selecttag").press()
        compose.onNode(hasText(tag.name!!) and hasClickAction()).performClick()
        compose.onNodeWithText("adddeal.button.save").press()
        // Waits for either outcome, so a failure shows through the `assertNull` on `saveDealError`
        // and not as a timeout.
        assertTrue(until { form.state.value.saveDealSuccess || form.state.value.saveDealError != null })
        assertNull(form.state.value.saveDealError)
        // Waits up to 10 seconds for a `PopupDialog` to be the latest dialog. Its accept button
        // finishes the screen.
        compose.waitUntil(10_000) { ShadowDialog.getLatestDialog() is PopupDialog }
        (ShadowDialog.getLatestDialog() as PopupDialog).buttonAccept.performClick()
        assertTrue(screen.isFinishing)

        // Loads the first page (null key, size 20) straight from the category's paging source
        // through the form's repository. The cast fails if the load does not return a Page.
        val page = DealsPagingSource(category, form.dealRepository)
            .load(PagingSource.LoadParams.Refresh(null, 20, false)) as PagingSource.LoadResult.Page
        // `first` throws if the new deal is not among those 20.
        val listed = page.data.mapNotNull { it.dealDto }.first { it.title == "Çelik kettle yarı fiyatına" }
        assertEquals(tag.id, listed.tagList.single().id)
        // The single image URL is fetched, and it must return bytes.
        assertTrue(URL(listed.imageList.single()).readBytes().isNotEmpty())
        assertNotNull(listed.expireDate)

        val detail = Robolectric.buildActivity(
            DealDetailActivity::class.java, DealDetailActivity.createIntentForDealId(app, listed.id.toString())
        ).setup().get()
        // The discount code shows only once the detail view model has loaded the whole deal.
        assertTrue(until { detail.viewModel.dealStateFlow.value.deal?.discountCode == "KETTLE50" })
    }

    @Test
    fun aCameraPhotoGoesIntoANewMediaEntryAndShowsOnTheForm() {
        // `media` is `MediaStore`'s authority, so the screen's insert of a new media entry lands
        // in `Gallery` and returns a Uri ending in `camera.png`.
        Robolectric.setupContentProvider(Gallery::class.java, "media")
        form()
        compose.onNodeWithContentDescription("image").press()
        compose.onNodeWithText("adddeal.title.addimage.type.camera").performClick()
        val shot = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.action)
        // `EXTRA_OUTPUT` carries the entry the photo goes to. The test writes the file itself, as
        // the camera would.
        val entry = shot.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        File(app.cacheDir, entry.lastPathSegment!!).outputStream()
            .use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // No remove icon exists before the result arrives, so the one found afterwards belongs to
        // the new photo.
        compose.onNodeWithContentDescription("close").assertDoesNotExist()
        shadowOf(screen).receiveResult(shot, Activity.RESULT_OK, Intent())
        // The photo's tile has its remove icon.
        compose.onNodeWithContentDescription("close").assertExists()
    }

    @Test
    fun theLocationPickerWithNoMarkerStaysOpenAndSaysSo() {
        val activity = Robolectric.buildActivity(SelectGeoLocationActivity::class.java).setup().get()
        // The button is clicked with no marker placed.
        activity.findViewById<View>(R.id.dealButton).performClick()
        // The result of `until` is not asserted; the next line checks for the snackbar.
        until { activity.findViewById<View>(com.google.android.material.R.id.snackbar_text) != null }
        assertNotNull(activity.findViewById<View>(com.google.android.material.R.id.snackbar_text))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun theLocationPickerExplainsThePermissionFirstWhenThePlatformAsksForIt() {
        // With the rationale flag set, the screen shows its explanation dialog before asking for
        // the permission.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_FINE_LOCATION, true)
        val activity = Robolectric.buildActivity(SelectGeoLocationActivity::class.java).setup().get()
        // No permission is requested until the dialog is accepted.
        assertNull(shadowOf(activity).lastRequestedPermission)
        (ShadowDialog.getLatestDialog() as PopupDialog).buttonAccept.performClick()
        assertEquals(SelectGeoLocationActivity.REQUEST_CODE_PERMISSION_LOCATION, shadowOf(activity).lastRequestedPermission.requestCode)
    }

    @Test
    fun theFormRefusesAShortTitleAMissingCategoryAndNoTag() {
        (app as HotDealsApplication).cmsManager.setOverrides(mapOf("addDealPageManager" to mapOf("add.deal.length.title" to "10")))
        val form = form()
        val category = form.state.value.categoryList.first()
        val tag = form.state.value.tagList.first()
        fun save(title: String, category: CategoryDto?, tags: List<TagDto>): UiState {
            // Each call passes the category and tag list under test, with every other field empty
            // or null. The state is read right after the call.
            form.saveDeal("", title, "", "", "", false, "", "", category, tags, emptyList(), null, null, app.contentResolver)
            return form.state.value
        }
        assertNotNull(save("Kısa", category, listOf(tag)).errorTitle)
        assertNotNull(save("Yeterince uzun başlık", null, listOf(tag)).errorCategory)
        val noTag = save("Yeterince uzun başlık", category, emptyList())
        assertNotNull(noTag.errorTag)
        // The category error raised by the previous call must be cleared once a category is given.
        assertNull(noTag.errorCategory)
        // `loading` must be false when only the tag is missing.
        assertFalse(noTag.loading)
    }

    @Test
    fun aNewTagIsCreatedAndOffered() {
        // A user is signed up before the tag is created.
        signUp()
        val form = form()
        // Taken from the same `screen`, so it shares the activity's view model store with the
        // form.
        val newTag = ViewModelProvider(screen)[AddNewTagViewModel::class.java]
        newTag.createTag("kamp sandalyesi")
        assertTrue(until { newTag.state.value is app.ui.compose.UiState.Success })
        // The form's tag list must be fetched again before the new tag can show in it.
        form.fetchTags()
        assertTrue(until { form.state.value.tagList.any { it.name == "kamp sandalyesi" } })
    }
}
