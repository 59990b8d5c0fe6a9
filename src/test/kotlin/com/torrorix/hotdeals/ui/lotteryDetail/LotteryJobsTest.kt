package com.torrorix.hotdeals.ui.lotteryDetail

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.LotteryDetailBaseBinding
import app.preferences.AppPreferences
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

/** A signed-in user joins the seeded lottery from its screen and sees the result screen with the server's counts. */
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
        val screen = Robolectric.buildActivity(LotteryDetailActivity::class.java, LotteryDetailActivity.createIntent(app, "1")).setup().get()
        assertTrue(until { screen.lotteryViewModel.detailResult.value?.title != null })
        DataBindingUtil.findBinding<LotteryDetailBaseBinding>(screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!.pageState!!.onJoin()
        var next: android.content.Intent? = null
        assertTrue(until { shadowOf(app).nextStartedActivity?.also { next = it } != null })
        assertEquals(LotteryJoinResultActivity::class.java.name, next!!.component?.className)

        val opened = AppPreferences.getLotterySuccessPageOpenedCount()
        val result = Robolectric.buildActivity(LotteryJoinResultActivity::class.java, next).setup().get()
        run.idle()
        val texts = run.texts(listOf(result.window.decorView))
        assertTrue(texts.toString(), "1. katılımınız alındı" in texts && "Akıllı telefon çekilişi" in texts)
        assertEquals(opened + 1, AppPreferences.getLotterySuccessPageOpenedCount())
    }
}
