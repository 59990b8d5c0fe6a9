/*
 * Walks one signed-in user through login, adding a deal, finding it by search, up-voting it,
 * following user 2 and a refused password change, calling the `api` that `ApiServer` supplies
 * against a `StandInServer`. Each step depends on the one before: the login result fills
 * `session`, and the added deal's id is used by the search and the vote. Following comes before
 * both list checks. Responses are unwrapped by casting them to `Success`, so a failed call stops
 * the test at that cast.
 */
package app.network

import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.model.CategoryDto
import com.torrorix.hotdeals.core.model.model.DealDto
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.core.model.request.ChangePasswordRequestDto
import com.torrorix.hotdeals.core.model.request.DealRequestDto
import com.torrorix.hotdeals.core.model.request.GetFollowerListRequestDto
import com.torrorix.hotdeals.core.model.request.LoginRequestDto
import com.torrorix.hotdeals.core.model.request.SearchItemRequestDto
import com.torrorix.hotdeals.core.model.request.UserFollowRequestDto
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/** A signed-in user's way through the app's own services against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class StandInWalkTest : ApiServer() {
    /**
     * `port = 0` lets the system pick a free port. JUnit makes a new instance for each test
     * method, so each test starts its own server here.
     */
    private val standIn = StandInServer.start(port = 0)
    override fun baseUrl() = standIn.url + "/"

    /**
     * Runs after each test, so every started server is closed again.
     */
    @After
    fun stopStandIn() = standIn.close()

    /**
     * A `ResponseState.Error` makes this cast throw a `ClassCastException`, which fails the test
     * at the call whose response it unwraps.
     */
    private fun <T> ResponseState<T>.data(): T = (this as ResponseState.Success<T>).data

    @Test
    fun addedDealIsFoundAndVotedAFollowReachesBothListsAndAWrongOldPasswordIsRefused() = runBlocking {
        // The `!!` fails the test if the login response carries no user. The user's id is later
        // looked for in user 2's follower list.
        val me = api.login(LoginRequestDto(UserDto(email = "avci@hotdeals.test", password = "seedpass1"))).data().userDto!!
        session.setMutableUser(me)

        val deal = DealDto(title = "Kulaklık yarı fiyatına")
        // The category carries only the id 1. It is set after construction, as a mutable set.
        deal.categoryList = mutableSetOf(CategoryDto(id = 1))
        val added = api.addDeal(DealRequestDto(deal)).data().dealDto!!
        // The key is lower-case while the title starts with a capital, so the test passes only if
        // the search still matches the added deal.
        val found = api.searchByKey(SearchItemRequestDto(searchKey = "kulaklık")).data().itemList
        assertTrue(found.any { it.dealDto?.id == added.id })

        // Unlike the other calls, this one unwraps with `getOrThrow`. `ratingCount` is compared as
        // the string "1", so the new deal's first up-vote must give a count of one.
        assertEquals("1", api.upVoteDeal(DealRequestDto(DealDto(id = added.id))).getOrThrow().dealDto?.ratingCount)

        // The unwrapped result is dropped; only the cast to `Success` is checked.
        api.followUser(UserFollowRequestDto(UserDto(id = 2))).data()
        assertTrue(api.getMyFollowingList(GetFollowerListRequestDto()).data().userList.any { it.id == 2L })
        // The follow must show from both sides: user 2 in my following list, and my id in user 2's
        // follower list.
        assertTrue(api.getUserFollowerList(GetFollowerListRequestDto(UserDto(id = 2))).data().userList.any { it.id == me.id })

        // Only the response type is checked, not its message.
        assertTrue(api.updatePassword(ChangePasswordRequestDto("wrong-old", "newpass1")) is ResponseState.Error)
    }
}
