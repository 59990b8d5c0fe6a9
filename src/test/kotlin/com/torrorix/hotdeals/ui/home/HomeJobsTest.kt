/*
 * Exercises HomeActivity and the screens it opens under Robolectric without a compose rule,
 * reading Compose content straight from semantics trees. roots() gathers the shown window plus any
 * popup windows, and composeRoots() walks them for Compose roots. click() invokes a node's OnClick
 * action, then pumps the looper through until. The shown field must point at the current screen;
 * signedInHome and started set it, and the text and root helpers read it. Robolectric does not run
 * started activities by itself, so started() builds them from the recorded intents.
 */
package com.torrorix.hotdeals.ui.home

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import app.config.appPreferences
import app.home.forme.HomeForMeFragment
import com.torrorix.hotdeals.R
import com.torrorix.hotdeals.core.HotDealsApplication
import com.torrorix.hotdeals.ui.notifPermission.PushNotificationPermissionActivity
import com.torrorix.hotdeals.ui.story.StoryViewerActivity
import com.torrorix.hotdeals.ui.dealDetail.DealDetailActivity
import com.torrorix.hotdeals.ui.searchResult.SearchActivity
import com.torrorix.hotdeals.ui.userProfile.UserProfileActivity
import evvotix.EvvoTixFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import start.AppRun

/** Home as the signed-in seeded user sees it, through the app's own graph against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    private val server = StandInServer.start(port = 0).also { System.setProperty("hotdeals.baseUrl", it.url + "/") }
    private val run = AppRun()

    @After
    fun stop() = server.close()

    /** The screen the test looks at. */
    private lateinit var shown: Activity

    /** The shown screen's window and the popup windows open over it (a dropdown menu). */
    @Suppress("UNCHECKED_CAST")
    private fun roots(): List<View> {
        // WindowManagerGlobal is a hidden platform class. Its mViews list is read by reflection to
        // reach windows, such as popups, that sit outside the activity's decor view.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        // Only views whose class name ends in PopupLayout are added besides the decor view. That
        // is the window class Compose popups such as dropdown menus use.
        return listOf(shown.window.decorView) + views.toList().filter { it.javaClass.name.endsWith("PopupLayout") }
    }

    /** Idles the main looper; Compose roots measure and lay out as each drawn frame would make them. */
    private fun until(done: () -> Boolean) = AppRun.until(20_000) {
        // No frames are drawn here, so each poll measures and lays out every root. Without that,
        // new content would not reach the semantics tree.
        composeRoots().forEach { it.measureAndLayoutForTest() }
        done()
    }

    private fun composeRoots(): List<ViewRootForTest> {
        val out = mutableListOf<ViewRootForTest>()
        fun walk(v: View) {
            // The walk keeps descending past a Compose root, so roots nested deeper in the view
            // tree are found as well.
            if (v is ViewRootForTest) out += v
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        roots().forEach(::walk)
        return out
    }

    private fun texts(view: View = shown.window.decorView) = run.texts(listOf(view))

    /** Clicks the Compose node showing [label] (a text or a content description), or its clickable parent. */
    private fun click(label: String, index: Int = 0) {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
        // Searching the unmerged tree finds a label even inside a merged button, and index picks
        // among matches in walk order. The error lists every text on every root.
        val node = composeRoots().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }.filter { n ->
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true ||
                n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true
        }.getOrNull(index) ?: throw AssertionError("no \"$label\" in " + roots().flatMap { run.texts(listOf(it)) })
        // The nearest node or ancestor with an OnClick action is invoked, so a label inside a
        // clickable row clicks the row.
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // A single poll that is always done: it lays out and lets the click's effects run.
        until { true }
    }

    private fun tap(view: View) {
        // DOWN and UP 50 ms apart at (0, 0), dispatched straight to the view, make a tap without
        // going through the window.
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 0f, 0f, 0))
        until { true }
    }

    /** Home, with the seeded user signed in through the sign-in screen's model. */
    private fun signedInHome(): HomeActivity {
        // shown is set before signing in, so the helpers read home's window from the start.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { shown = it }
        AppRun.signIn(home)
        return home
    }

    private fun <T : Activity> started(type: Class<T>): T {
        // Drains recorded intents until one targets type, dropping the others. intent!! fails if
        // none matches.
        val intent = generateSequence { shadowOf(run.app).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
        return Robolectric.buildActivity(type, intent!!).setup().get().also { shown = it }
    }

    @Test
    fun homeShowsTheCategoryTabsTheServersDealsAndTheStories() {
        signedInHome()
        assertTrue(until {
            texts().containsAll(listOf("Elektronik", "Market", "Kablosuz kulaklık yarı fiyatına", "Hafta sonu", "Çekilişler"))
        })
    }

    @Test
    fun switchingTheFilterShowsTheForMeList() {
        val home = signedInHome()
        until { "Kablosuz kulaklık yarı fiyatına" in texts() }
        click("Sıcak Fırsatlar")
        assertTrue(until { roots().any { "Sana Özel" in run.texts(listOf(it)) } })
        click("Sana Özel")
        val pager = home.findViewById<ViewPager2>(R.id.mainViewPager)
        assertTrue(until { pager.currentItem == 1 && home.supportFragmentManager.fragments.any { it is HomeForMeFragment } })
        val forMe = home.supportFragmentManager.fragments.filterIsInstance<HomeForMeFragment>().single()
        // The seeded user follows nothing, so every category's deals are for them; the list shows as many as fit.
        assertTrue(until { "Kablosuz kulaklık yarı fiyatına" in texts(forMe.requireView()) })
    }

    @Test
    fun anUpVoteChangesTheItemsCount() {
        signedInHome()
        assertTrue(until { "Kablosuz kulaklık yarı fiyatına" in texts() })
        // The first text ending in ° is the first deal's rating: 1° before the vote and 2° after.
        assertEquals("1°", texts().first { it.endsWith("°") })
        click("up")
        assertTrue(until { texts().first { it.endsWith("°") } == "2°" })
    }

    @Test
    fun aDealItemOpensItsDetailItsUsersProfileAndItsTagsSearch() {
        signedInHome()
        until { "Kablosuz kulaklık yarı fiyatına" in texts() }
        // last() drains every recorded intent, so each check sees the activity the latest click
        // started.
        fun opened() = generateSequence { shadowOf(run.app).nextStartedActivity }.last().component?.className
        click("Kablosuz kulaklık yarı fiyatına")
        assertEquals(DealDetailActivity::class.java.name, opened())
        click("firsatavcisi")
        assertEquals(UserProfileActivity::class.java.name, opened())
        click("kulaklık")
        assertEquals(SearchActivity::class.java.name, opened())
    }

    @Test
    fun tappingAStoryOpensTheViewerOnThatGroupAndTheNextTapMovesOn() {
        signedInHome()
        until { "Hafta sonu" in texts() }
        click("Hafta sonu")
        val viewer = started(StoryViewerActivity::class.java)
        // The resumed page is taken as the one on screen, since the pager also keeps neighbouring
        // pages created.
        fun page() = viewer.supportFragmentManager.fragments.filterIsInstance<EvvoTixFragment>().first { it.isResumed }.requireView()
        fun subtitle() = page().findViewById<TextView>(R.id.subtitleText).text.toString()
        until { true }
        assertEquals("Hafta sonu fırsatları", page().findViewById<TextView>(R.id.titleText).text.toString())
        assertEquals("Elektronikte hafta sonu indirimleri", subtitle())
        // The progress bar starts the story's segment when it is drawn.
        // The first story's segment starts (each story runs five seconds).
        run.idle(500)
        // The first tap moves to the group's second story, whose subtitle changes.
        tap(page().findViewById(R.id.next))
        assertEquals("Markette 3 al 2 öde", subtitle())
        // At the group's last story the next tap moves to the next group, which is marked viewed.
        tap(page().findViewById(R.id.next))
        // The groups pager is vertical, so currentItem 1 means the second story group.
        val pager = viewer.findViewById<ViewPager>(R.id.evvoTixVerticalViewPager)
        assertTrue(until { pager.currentItem == 1 })
        val prefs = appPreferences(run.app)
        // Both groups passed through must be recorded as viewed in the app's preferences.
        assertTrue(until { prefs.isStoryViewed(1) && prefs.isStoryViewed(2) })
    }

    @Test
    fun bottomNavigationSwitchesTabsAndBackReturnsHome() {
        // No sign-in here. The controller is kept so that newIntent can reach this same activity
        // later.
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = controller.get().also { shown = it }
        val nav = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        home.getBottomNavigationView()!!.selectedItemId = R.id.discoverFragment
        assertTrue(until { nav.currentDestination?.id == R.id.discoverFragment })
        // Back from the discover tab must return the nav controller to homeFragment.
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(until { nav.currentDestination?.id == R.id.homeFragment })

        // newIntent delivers a new intent to the running activity, and its SUBSCRIPTIONS tab page
        // must move the nav controller.
        controller.newIntent(HomeActivity.createIntent(home, HomeActivity.HomeTabPage.SUBSCRIPTIONS))
        assertTrue(until { nav.currentDestination?.id == R.id.subscriptionsFragment })
    }

    @Test
    fun notificationsOffOpensThePermissionScreenWhoseSkipClosesIt() {
        // With notifications off, home is expected to start the permission screen. The override
        // gives its skip button a known label.
        shadowOf(run.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        (run.app as HotDealsApplication).cmsManager
            .setOverrides(mapOf("homePageManager" to mapOf("notif.permission.button.skip" to "Şimdi değil")))
        // Home records the permission screen's intent, and started() builds that screen from it.
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        val permission = started(PushNotificationPermissionActivity::class.java)
        until { "Şimdi değil" in texts() }
        click("Şimdi değil")
        // The skip click must leave the permission screen finishing.
        assertTrue(permission.isFinishing)
    }
}
