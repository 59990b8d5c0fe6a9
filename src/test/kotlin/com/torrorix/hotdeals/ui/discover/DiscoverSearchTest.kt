/*
 * Tests discover and tag-subscription view models directly. The api and server come from the
 * ApiServer base class, and the models take its queued answers in order. Each model is built by
 * hand from repository factories over the same api, without the app's graph. Work finishes on
 * other threads, so settle pumps the main looper between checks. A test reads the requests the
 * server received through taken().
 */
package com.torrorix.hotdeals.ui.discover

import android.os.Looper
import androidx.paging.PagingSource
import app.datasource.RepositoryFactory
import app.datasource.ServiceDataSourceFactory
import app.network.ApiServer
import app.repository.CategoryRepository
import app.repository.UserProfileRepository
import app.datasource.service.UserApiClient
import com.torrorix.hotdeals.ui.discover.compose.DiscoverViewModel
import com.torrorix.hotdeals.ui.subscriptions.tag.SubscriptionsTagViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import search.SearchUserPagingSource

@RunWith(RobolectricTestRunner::class)
class DiscoverSearchTest : ApiServer() {
    /**
     * A getter, so each use builds a new UserProfileRepository over the shared api.
     */
    private val users get() = UserProfileRepository(UserApiClient(api), Dispatchers.IO)

    private fun discover() = DiscoverViewModel(
        RepositoryFactory().createMessageRepository(ServiceDataSourceFactory().createCacheDataSource(api)),
        CategoryRepository(app.datasource.service.CategoryRepository(api), Dispatchers.IO),
        RepositoryFactory().createFollowRepository(ServiceDataSourceFactory().createFollowDataSource(api)),
        users,
    )

    /**
     * At most 100 rounds of idling the main looper and sleeping 20 ms, about two seconds in all.
     * When time runs out it returns without failing, and the assertion after it reports the
     * problem.
     */
    private fun settle(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * Loads only the refresh page, with no key and a load size of 20. The cast fails if the source
     * answers with anything but a Page.
     */
    private fun <T : Any> PagingSource<Int, T>.firstPage(): List<T> = runBlocking {
        (load(PagingSource.LoadParams.Refresh(null, 20, false)) as PagingSource.LoadResult.Page).data
    }

    @Test
    fun discoverErrorShowsRetryAndFollowingAUserMarksIt() {
        // The first queued answer is an error body. The model's first load must show its
        // userMessage "Down" and clear showLoading.
        server.enqueue(answer().setBody("""{"status":"INVALID_PARAMETER","errorContent":{"userMessage":"Down"}}"""))
        val model = discover()
        settle { model.uiState.value.errorMessage != null }
        assertEquals("Down", model.uiState.value.errorMessage)
        assertFalse(model.uiState.value.showLoading)

        success("""{"discoverList":[{"type":"USER","userList":[{"id":3,"username":"ada"}]}]}""")
        model.loadDiscover()
        settle { model.uiState.value.discoverList.isNotEmpty() }
        val ada = model.uiState.value.discoverList.single().userList.single()
        assertFalse(ada.following)

        success("""{}""")
        model.followUser(ada, true)
        settle { model.uiState.value.discoverList.single().userList.single().following }
        // The two discover loads came first and are dropped, so the third request, the follow
        // call, is checked by its path.
        repeat(2) { taken() }
        assertEquals("/user/follow", taken().path)
        assertTrue(model.uiState.value.discoverList.single().userList.single().following)
    }

    @Test
    fun aBlankUserSearchGivesAnEmptyPageWithoutACall() {
        // A whitespace-only query must give an empty page, and the server's request count must
        // stay at zero.
        assertTrue(SearchUserPagingSource(users, " ").firstPage().isEmpty())
        assertEquals(0, server.requestCount)
    }

    @Test
    fun subscriptionsTagSearchFiltersAndTheTapSubscribes() {
        success("""{"tagDtoList":[{"id":1,"name":"tv"},{"id":2,"name":"phone"}]}""")
        val model = SubscriptionsTagViewModel(
            RepositoryFactory().createFollowRepository(ServiceDataSourceFactory().createFollowDataSource(api))
        )
        settle { model.uiState.value.tagList.size == 2 }
        // "ph" matches phone but not tv, so one of the two loaded tags remains.
        model.search("ph")
        settle { model.uiState.value.tagList.size == 1 }
        val phone = model.uiState.value.tagList.single()
        // The subscribe call's answer is queued before updateSubscription, so the model receives
        // it.
        success("""{"tagDto":{"id":2,"name":"phone"}}""")
        model.updateSubscription(phone, true)
        settle { model.uiState.value.tagList.single().subscribed }
        assertTrue(model.uiState.value.tagList.single().subscribed)
    }
}
