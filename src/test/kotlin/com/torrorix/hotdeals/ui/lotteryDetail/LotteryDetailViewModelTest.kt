/*
 * Tests LotteryDetailViewModel without any activity. The class extends ApiServer, uses its api and
 * context, and aims them at a StandInServer by overriding baseUrl. model signs the seeded user in
 * through that same api before it wires the view model to a DealRepositoryImpl over it. next waits
 * for a LiveData to change from the value it held before the call, so each assertion reads the
 * result of the call just made.
 */
package com.torrorix.hotdeals.ui.lotteryDetail

import android.os.Looper
import androidx.lifecycle.LiveData
import app.network.ApiServer
import app.remote.ForwardingRemoteSource
import app.datasource.service.DealRepositoryImpl
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.core.model.request.LoginRequestDto
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** The lottery screen's view model against the stand-in server: detail, join and their refusals. */
@RunWith(RobolectricTestRunner::class)
class LotteryDetailViewModelTest : ApiServer() {
    private val standIn = StandInServer.start(port = 0)
    override fun baseUrl() = standIn.url + "/"

    @After
    fun stopStandIn() {
        // runCatching keeps an exception from close out of the test's result.
        runCatching { standIn.close() }
    }

    private fun model(): LotteryDetailViewModel {
        runBlocking {
            api.loginForResult(LoginRequestDto(UserDto(email = "avci@hotdeals.test", password = "seedpass1")))
        }.getOrThrow()
        return LotteryDetailViewModel(ForwardingRemoteSource(DealRepositoryImpl(api)), context)
    }

    /**
     * The value before the call is the baseline, so next returns on the first different value.
     * After 200 rounds of 25 ms (about 5 s) it returns whatever is there, which may still be the
     * old value.
     */
    private fun <T> next(data: LiveData<T>): T? {
        val before = data.value
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (data.value != before) return data.value
            Thread.sleep(25)
        }
        return data.value
    }

    @Test
    fun joiningGivesTheServersCounts() {
        val vm = model()
        vm.joinLottery(1)
        val result = next(vm.joinResult)!!
        // One join gives 1 used and 2 remaining, so the seeded lottery allows 3 joins for this
        // user.
        assertEquals(1, result.usedCount)
        assertEquals(2, result.remainingCount)
        assertEquals(false, vm.joinLoading.value)
    }

    @Test
    fun joiningWithNoRightLeftShowsTheServersMessage() {
        val vm = model()
        // Three joins use up the 3 rights shown by the counts above, so the fourth is refused.
        repeat(3) { vm.joinLottery(1); next(vm.joinResult) }
        vm.joinLottery(1)
        // The refusal's message arrives on prizeLoading, not on joinResult.
        assertEquals("Katılım hakkınız kalmadı", next(vm.prizeLoading))
    }

    @Test
    fun detailFillsTheLotteryOrGivesTheMessage() {
        val vm = model()
        vm.loadDetail(1)
        // Lottery 1 exists on the server; lottery 99 does not, and its failure carries the
        // server's message on prizeResult.
        assertEquals(1L, next(vm.detailResult)!!.id)
        vm.loadDetail(99)
        assertEquals("Çekiliş bulunamadı", next(vm.prizeResult))
        // No join was made in this test, so joinResult is still unset after both detail loads.
        assertNull(vm.joinResult.value)
    }
}
