/*
 * Tests home list paging and the deal and comment actions of the list-item and detail view models.
 * It drives the real Retrofit services from ApiServer against MockWebServer and checks which
 * endpoint each call reaches. Each call is preceded by a success() answer and followed by taken(),
 * so queued answers and recorded requests pair off in order.
 */
package app.home

import androidx.paging.PagingSource
import app.config.PageConfig
import app.home.pager.DealsPagingSource
import app.network.ApiServer
import app.repository.CategoryRepository
import app.repository.CommentRepository
import app.repository.DataSourceAccess
import app.datasource.service.CommentRepositoryImpl
import app.datasource.service.DealRepositoryImpl
import com.torrorix.hotdeals.core.model.model.CategoryDto
import com.torrorix.hotdeals.core.model.model.CommentDto
import com.torrorix.hotdeals.core.model.model.DealDto
import com.torrorix.hotdeals.ui.dealDetail.DealDetailViewModel
import com.torrorix.hotdeals.ui.home.ItemListItemViewModel
import com.fasterxml.jackson.databind.ObjectMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Home deal lists and the deal actions of the list and the detail screen, over the real services. */
@RunWith(RobolectricTestRunner::class)
class DealActionsTest : ApiServer() {
    private val deals get() = DataSourceAccess(DealRepositoryImpl(api), Dispatchers.IO)

    @Test
    fun categoryPageYieldsItsDealsAndAShortPageIsTheLast() = runBlocking {
        success("""{"itemList":[{"itemType":"DEAL","dealDto":{"id":7,"title":"Tea"}}]}""")
        // A refresh with a null key and load size 10. The answer holds one deal, fewer than 10, so
        // the page is the last one and nextKey is null.
        val page = DealsPagingSource(CategoryDto(id = 3), deals)
            .load(PagingSource.LoadParams.Refresh(null, 10, false)) as PagingSource.LoadResult.Page
        val request = taken()
        assertEquals("/home/getItemListByCategory", request.path)
        // The request body must carry the category the source was built with, id 3.
        assertEquals(3, ObjectMapper().readTree(request.body.readUtf8())["categoryDto"]["id"].asInt())
        assertEquals(7L, page.data.single().dealDto?.id)
        assertNull(page.nextKey)
    }

    @Test
    fun listItemVotesReachTheVoteTheyName() {
        val model = ItemListItemViewModel(deals)
        val dto = DealDto(id = 7)
        // Pairs each vote method with its expected path. A fresh answer is queued before every
        // call, so no call waits on an empty queue.
        listOf(model::upVote to "/deal/upVote", model::downVote to "/deal/downVote", model::cancelVote to "/deal/cancelVote")
            .forEach { (vote, path) ->
                success("""{"dealDto":{"id":7}}""")
                vote(dto)
                assertEquals(path, taken().path)
            }
    }

    @Test
    fun detailActionsReachTheirEndpoints() {
        success("""{"dealDto":{"id":7,"title":"Tea"}}""")
        val comments = CommentRepository(CommentRepositoryImpl(api))
        // The detail model is built on real repositories and an empty PageConfig; only the request
        // paths are checked.
        val model = DealDetailViewModel(CategoryRepository(app.datasource.service.CategoryRepository(api), Dispatchers.IO), deals, comments, PageConfig())
        val dto = DealDto(id = 7)
        // selectDeal fetches the deal first and uses the answer queued above.
        model.selectDeal(dto)
        assertEquals("/deal/getById", taken().path)
        val comment = CommentDto(id = 2)
        // The explicit pair type makes every lambda a plain () -> Unit, so actions taking a deal,
        // a comment or a string fit in one list.
        listOf<Pair<() -> Unit, String>>(
            { model.addFavorite(dto) } to "/deal/addFavorite", { model.removeFavorite(dto) } to "/deal/removeFavorite",
            { model.upVote(dto) } to "/deal/upVote", { model.downVote(dto) } to "/deal/downVote",
            { model.cancelVote(dto) } to "/deal/cancelVote", { model.voteUp(comment) } to "/comment/upVote",
            { model.voteDown(comment) } to "/comment/downVote", { model.cancelVote(comment) } to "/comment/cancelVote",
            { model.postComment("Nice") } to "/comment/addToDeal",
        ).forEach { (action, path) ->
            success("""{"dealDto":{"id":7}}""")
            action()
            // takeRequest blocks until the model has sent its request, so the check waits for any
            // background call.
            assertEquals(path, taken().path)
        }
    }
}
