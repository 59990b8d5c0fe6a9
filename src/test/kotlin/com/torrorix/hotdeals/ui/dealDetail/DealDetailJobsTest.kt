/*
 * Drives the deal detail screen under Robolectric against a StandInServer on a free port, whose
 * URL goes into the hotdeals.baseUrl system property before the app's providers start. Each test
 * builds DealDetailActivity from a createIntent whose DealDto carries only an id. It then checks
 * the outcome through the activity's view model and repositories, through Compose semantics, or
 * through Robolectric's record of started activities. Tests that comment or vote call signIn
 * first. A polling wait (AppRun.until or compose.waitUntil) sits between each action and its
 * check, because loads and posts finish asynchronously.
 */
package com.torrorix.hotdeals.ui.dealDetail

import android.content.ClipboardManager
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.torrorix.hotdeals.ui.searchResult.SearchActivity
import androidx.paging.PagingSource
import app.bindingutils.getConfigString
import app.deals.comments.CommentPagingSource
import com.torrorix.hotdeals.core.HotDealsApplication
import com.torrorix.hotdeals.core.model.model.DealDto
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.core.model.model.VoteType
import com.torrorix.hotdeals.ui.BaseActivity
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.response.DealResponseDto
import com.torrorix.hotdeals.ui.login.LoginActivity
import com.torrorix.hotdeals.ui.webView.WebViewActivity
import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import start.AppRun
import start.AppRun.Companion.until

/** The deal detail screen's jobs through its own view model, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class DealDetailJobsTest {
    /**
     * Port 0 lets the server take any free port. Field initializers run in order, so the property
     * is set before the init block below starts the providers.
     */
    private val server = StandInServer.start(port = 0).also { System.setProperty("hotdeals.baseUrl", it.url + "/") }
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance for each test method, so every test gets its own server and its
     * own provider start.
     */
    init {
        AppRun.startProviders(app)
    }

    /**
     * Runs after each test, so each test's server and port are released before the next one
     * starts.
     */
    @After
    fun stop() = server.close()

    /**
     * The login screen is built to resumed, then paused, stopped and destroyed. Only what
     * AppRun.signIn leaves behind carries into the screens the test opens next.
     */
    private fun signIn() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup()
        AppRun.signIn(login.get())
        login.pause().stop().destroy()
    }

    /**
     * Posting a comment must raise the deal's commentCount by one. An up vote on that comment must
     * then show on a fresh load of the comment list, with ratingCount "1".
     */
    @Test
    fun aPostedCommentCountsOnTheDealAndItsUpVoteReachesTheList() = runBlocking {
        signIn()
        val activity = Robolectric.buildActivity(DealDetailActivity::class.java, DealDetailActivity.createIntent(app, DealDto(id = 2)))
            .setup().get()
        val vm = activity.viewModel
        assertTrue(until { vm.dealStateFlow.value.deal?.title == "Filtre kahve makinesi indirimde" })
        // commentCount is a string. It is parsed here and compared back as a string, so "3" before
        // means "4" is expected after the post.
        val before = vm.dealStateFlow.value.deal!!.commentCount!!.toInt()

        vm.postComment("Bu fiyata kaçmaz")
        assertTrue(until { vm.commentPosted.value == true })
        assertEquals("${before + 1}", vm.dealStateFlow.value.deal?.commentCount)
        // The test takes selectedComment as the comment just posted, and that is the comment
        // voteUp gets next.
        val posted = vm.selectedComment.value!!

        vm.voteUp(posted)
        // This separate paging source, over the view model's own repository, reads comments from
        // the server apart from the screen's paging flow.
        val comments = CommentPagingSource(DealDto(id = 2), vm.commentRepository)
        lateinit var listed: com.torrorix.hotdeals.core.model.model.CommentDto
        // Each poll reloads the first page (no key, 20 items) and picks the posted comment by id.
        // The vote can land after voteUp returns, so the load repeats until voteType reads UP.
        assertTrue(until {
            listed = runBlocking { (comments.load(PagingSource.LoadParams.Refresh(null, 20, false)) as PagingSource.LoadResult.Page).data }
                .first { it.id == posted.id }
            listed.voteType == VoteType.UP
        })
        assertEquals("1", listed.ratingCount)
    }

    /**
     * The intent carries no deal, so setup alone must leave the activity finishing.
     */
    @Test
    fun withNoDealTheScreenFinishes() {
        val activity = Robolectric.buildActivity(DealDetailActivity::class.java).setup().get()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theReviewIsAskedForOnlyOnAnOpenItsStepFallsOn() {
        // Each call builds a new activity for deal 1, which counts as one more open. Reading
        // reviewManager throws when that open did not set it up.
        fun open() = Robolectric.buildActivity(DealDetailActivity::class.java, DealDetailActivity.createIntent(app, DealDto(id = 1)))
            .setup().get()
        // The default step is 100 opens; a fresh install is far from it.
        assertTrue(runCatching { open().reviewManager }.isFailure)
        (app as HotDealsApplication).cmsManager
            .setOverrides(mapOf("dealDetailPageManager" to mapOf("deal.detail.show.review.popup.step" to "1")))
        // With the step overridden to 1, this open falls on the step, so reviewManager can be
        // read.
        assertTrue(runCatching { open().reviewManager }.isSuccess)
    }

    /**
     * An empty rule hosts no activity of its own. It finds the Compose content of whichever
     * activity a test launches itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theScreenCopiesTheCodeOpensTheTagAndSendsOnlyATypedComment() {
        signIn()
        lateinit var vm: DealDetailViewModel
        ActivityScenario.launch<DealDetailActivity>(DealDetailActivity.createIntent(app, DealDto(id = 3))).onActivity { vm = it.viewModel }
        // The outer list is the node with a scroll-to-index action and no scrollable ancestor, so
        // a nested scrollable row inside it never matches.
        val list = compose.onNode(hasScrollToIndexAction() and !hasAnyAncestor(hasScrollToIndexAction()))
        // The deal's title must come from the server before anything is scrolled to.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Koşu ayakkabısında sepette %40").fetchSemanticsNodes().isNotEmpty() }

        // Items below the visible area are not composed, so the list scrolls to the code first. A
        // click on it must put the code on the clipboard as the first item.
        list.performScrollToNode(hasText("KOS40"))
        compose.onNodeWithText("KOS40").performClick()
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        assertEquals("KOS40", clipboard.primaryClip!!.getItemAt(0).text)

        // A tap on the tag must start SearchActivity, read from Robolectric's record of started
        // intents.
        list.performScrollToNode(hasText("spor ayakkabı"))
        compose.onNodeWithText("spor ayakkabı").performClick()
        assertEquals(SearchActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // The send button is matched by this content description. It must be disabled before any
        // text is typed.
        val send = compose.onNodeWithContentDescription("Localized description")
        send.assertIsNotEnabled()
        compose.onNode(hasSetTextAction()).performTextInput("Koşu için birebir")
        send.performClick()
        // A sent comment empties the field, and the deal's comments hold it.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Koşu için birebir")).fetchSemanticsNodes().isEmpty() }
        // The first page is loaded afresh through the view model's repository, and the new comment
        // is expected at its head.
        val page = runBlocking { CommentPagingSource(DealDto(id = 3), vm.commentRepository).load(PagingSource.LoadParams.Refresh(null, 20, false)) }
        assertEquals("Koşu için birebir", (page as PagingSource.LoadResult.Page).data.first().message)
    }

    @Test
    fun theGetTheDealButtonOpensTheDealsLink() {
        // No signIn here: only the deal has to load for the link button to show.
        ActivityScenario.launch<DealDetailActivity>(DealDetailActivity.createIntent(app, DealDto(id = 1)))
        // The button label comes from this config key, so the test reads the same string the
        // screen shows instead of fixing it.
        val go = getConfigString("dealdetail.title.go.link", PageManager.DEALDETAILPAGEMANAGER)
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Kablosuz kulaklık yarı fiyatına").fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasScrollToIndexAction() and !hasAnyAncestor(hasScrollToIndexAction())).performScrollToNode(hasText(go))
        compose.onNodeWithText(go).performClick()
        val web = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        // The started WebViewActivity must carry the deal's link under BaseActivity.urlKey.
        assertEquals("https://store.hotdeals.test/kulaklik", web.getStringExtra(BaseActivity.urlKey))
    }

    @Test
    fun aTapOnTheDealsUpButtonVotesTheDealUp() {
        signIn()
        lateinit var vm: DealDetailViewModel
        // Opened with only the id, as a link opens it: the images come with the loaded deal.
        ActivityScenario.launch<DealDetailActivity>(DealDetailActivity.createIntent(app, DealDto(id = 1))).onActivity { vm = it.viewModel }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Kablosuz kulaklık yarı fiyatına").fetchSemanticsNodes().isNotEmpty() }
        // Only the first node described as "up" is tapped, taken as the deal's own vote button.
        compose.onAllNodesWithContentDescription("up").onFirst().performClick()
        // Each poll reads deal 1 again through the repository and skips states until the first
        // Success. Polling stops once the server reports voteType UP.
        compose.waitUntil(10_000) {
            runBlocking { vm.dealRepository.getDealById(1).filterIsInstance<ResponseState.Success<DealResponseDto>>().first() }
                .data.dealDto?.voteType == VoteType.UP
        }
    }

    /**
     * With the banner step overridden to 2, three comments posted on deal 4 must page as comment,
     * comment, divider, comment.
     */
    @Test
    fun anAdDividerFollowsEveryStepthComment() {
        signIn()
        (app as HotDealsApplication).cmsManager
            .setOverrides(mapOf("generalPageManager" to mapOf("ads.dealdetail.comment.banner.item.step" to "2")))
        val vm = Robolectric.buildActivity(DealDetailActivity::class.java, DealDetailActivity.createIntent(app, DealDto(id = 4)))
            .setup().get().viewModel
        // commentPosted is reset before each post, so the wait sees this post finish rather than
        // the one before it.
        listOf("Bir", "İki", "Üç").forEach { text ->
            vm.commentPosted.value = false
            vm.postComment(text)
            assertTrue(until { vm.commentPosted.value == true })
        }
        // Without an adapter, this differ on the main dispatcher collects the paging data. Same
        // and NoUpdates let it just count and snapshot items.
        val shown = AsyncPagingDataDiffer(Same, NoUpdates, Dispatchers.Main, Dispatchers.Main)
        val job = GlobalScope.launch(Dispatchers.Main) { vm.commentPagingFlow.collectLatest { shown.submitData(it) } }
        // Four items are expected: three comments plus one divider after the second, since the
        // step is 2.
        assertTrue(until { shown.itemCount == 4 })
        // The collector is cancelled before the snapshot, so later paging updates cannot change
        // what is checked.
        job.cancel()
        // Traced: indexes 0 and 1 are comments, the step of 2 puts a divider at index 2, and the
        // third comment lands at index 3.
        assertEquals(listOf(false, false, true, false), shown.snapshot().items.map { it == DealDetailItem.Divider })
    }

    /**
     * Items count as the same whenever they are equal, which is enough for a diff whose update
     * callbacks do nothing.
     */
    private object Same : DiffUtil.ItemCallback<DealDetailItem>() {
        override fun areItemsTheSame(a: DealDetailItem, b: DealDetailItem) = a == b
        override fun areContentsTheSame(a: DealDetailItem, b: DealDetailItem) = a == b
    }

    /**
     * Discards every list update, because the test reads itemCount and snapshot from the differ
     * directly.
     */
    private object NoUpdates : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) = Unit
        override fun onRemoved(position: Int, count: Int) = Unit
        override fun onMoved(fromPosition: Int, toPosition: Int) = Unit
        override fun onChanged(position: Int, count: Int, payload: Any?) = Unit
    }
}
