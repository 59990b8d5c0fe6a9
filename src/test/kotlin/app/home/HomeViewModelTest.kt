/*
 * Tests that HomeViewModel loads the active categories and orders the story row so that viewed
 * groups come after unviewed ones, using real repositories over ApiServer and an in-memory
 * preference store.
 */
package app.home

import android.os.Looper
import app.network.ApiServer
import app.preferences.AppPreferences
import app.repository.CategoryRepository
import app.repository.LocationRepositoryImpl
import app.datasource.service.LatestStoryRepositoryImpl
import app.story.StoryFlowProvider
import app.ui.compose.UiState
import category.CategoryInteractor
import com.torrorix.hotdeals.ui.home.HomeViewModel
import kotlinx.coroutines.Dispatchers
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home screen's model: the category tabs and the story row, viewed groups behind the others. */
@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest : ApiServer() {
    @Test
    fun homeLoadsTheCategoriesAndPutsViewedStoriesLast() {
        // A dispatcher answers by path instead of using a queue, so the category and story
        // requests can arrive in either order.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answer().setBody(
                if (request.path == "/category/activeList") """{"status":"SUCCESS","content":{"categoryDtoList":[{"id":1,"name":"Tech"}]}}"""
                else """{"status":"SUCCESS","content":{"itemList":[{"id":5,"order":3.0},{"id":6,"order":1.0}]}}"""
            )
        }
        // Story 5 is marked viewed before the model is built.
        val prefs = AppPreferences(MemoryStore()).apply { addViewedStoryId(5) }
        val categories = CategoryInteractor(CategoryRepository(app.datasource.service.CategoryRepository(api), Dispatchers.IO))
        val model = HomeViewModel(categories, StoryFlowProvider(LocationRepositoryImpl(LatestStoryRepositoryImpl(api))), prefs)
        // Polls up to 100 times, 20 ms apart (about 2 s). Each round idles the main looper so the
        // model's coroutines can resume, and the loop stops once both values have arrived.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (model.categories.value != null && model.sections.value is UiState.Success) break
            Thread.sleep(20)
        }
        assertEquals("Tech", model.categories.value!!.single().name)
        // The expected order is 6 then 5: story 6 is unviewed and also has the lower order value,
        // 1.0 against 3.0.
        assertEquals(listOf(6L, 5L), (model.sections.value as UiState.Success).data.map { it.id })
    }
}
