/*
 * Runs the lottery screen end to end as a signed-in user. open builds LotteryDetailActivity for
 * lottery "1". binding reads the data binding attached to the content view's first child. The
 * first test joins through the page state's onJoin and catches the started intent. It builds
 * LotteryJoinResultActivity from that intent, then checks the result texts, the opened-count
 * preference and the first extra-right row's link. The second test sends comments through the
 * form's header icon and reopens the screen to find the accepted one listed.
 */
package com.torrorix.hotdeals.ui.lotteryDetail

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import app.databinding.LotteryDetailBaseBinding
import app.preferences.AppPreferences
import com.torrorix.hotdeals.R
import com.torrorix.hotdeals.ui.dealDetail.DealDetailActivity
import com.torrorix.hotdeals.ui.lotteryDetail.joinResult.LotteryJoinResultActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import start.AppRun
import start.AppRun.Companion.until

/** A signed-in user joins the seeded lottery from its screen and sees the result screen with the server's counts, and comments on it. */
@RunWith(RobolectricTestRunner::class)
class LotteryJobsTest {
    private val server = StandInServer.start(port = 0).also { System.setProperty("hotdeals.baseUrl", it.url + "/") }
    private val run = AppRun()

    @After
    fun stop() = server.close()

    @Test
    fun joiningShowsTheResultScreenWithTheServersCounts() {
        AppRun.signIn()

        val app = RuntimeEnvironment.getApplication()
        val screen = open()
        // Waits for the detail's title so onJoin acts on a loaded lottery.
        assertTrue(until { screen.lotteryViewModel.detailResult.value?.title != null })
        binding(screen).pageState!!.onJoin()
        var next: android.content.Intent? = null
        // nextStartedActivity removes the intent it returns, so the first non-null one is kept in
        // next rather than read twice.
        assertTrue(until { shadowOf(app).nextStartedActivity?.also { next = it } != null })
        assertEquals(LotteryJoinResultActivity::class.java.name, next!!.component?.className)

        // Read before the result screen is built, so the check below shows that building it adds
        // exactly one.
        val opened = AppPreferences.getLotterySuccessPageOpenedCount()
        val result = Robolectric.buildActivity(LotteryJoinResultActivity::class.java, next).setup().get()
        // Idles the looper so the result screen's posted work has filled its views before their
        // texts are collected.
        run.idle()
        val texts = run.texts(listOf(result.window.decorView))
        assertTrue(texts.toString(), "1. katılımınız alındı" in texts && "Akıllı telefon çekilişi" in texts)
        assertEquals(opened + 1, AppPreferences.getLotterySuccessPageOpenedCount())

        // The server's extra-right button opens its deep link.
        val extraRights = result.findViewById<RecyclerView>(R.id.lotteryRecyclerView)
        // Position 0 is the first extra-right row the server sent. !! fails the test if the list
        // had not laid that row out.
        extraRights.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(until { shadowOf(app).nextStartedActivity?.also { next = it } != null })
        assertEquals(DealDetailActivity::class.java.name, next!!.component?.className)
    }

    @Test
    fun aShortCommentIsMarkedAndASentOneIsListedWhenTheLotteryOpensAgain() {
        AppRun.signIn()
        val form = binding(open())
        form.commentInput.setText("kısa")
        // The length check runs on click, so the error is already on the field when performClick
        // returns.
        form.headerIcon.performClick()
        assertTrue(form.commentInput.error != null)
        form.commentInput.setText("Katıldım, bol şans herkese")
        form.headerIcon.performClick()
        // The field is emptied once the comment is sent, so an empty field marks that the send
        // finished.
        assertTrue(until { form.commentInput.text.isNullOrEmpty() })

        val again = open()
        // The reopened screen must list exactly this one message. The short comment was never
        // sent, and each test starts its own server.
        assertTrue(until { again.commentViewModel.comments.value?.map { it.message } == listOf("Katıldım, bol şans herkese") })
    }

    private fun open() = Robolectric.buildActivity(
        LotteryDetailActivity::class.java, LotteryDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "1")
    ).setup().get()

    /**
     * findBinding reads the binding attached to the layout root, which setContentView places as
     * the first child of android.R.id.content.
     */
    private fun binding(screen: LotteryDetailActivity) =
        DataBindingUtil.findBinding<LotteryDetailBaseBinding>(screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
}
