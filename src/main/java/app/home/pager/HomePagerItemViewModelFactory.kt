/*
 * Supplies the view model for one category, building it through the assisted factory and caching
 * it by category name so repeated create calls return the same instance.
 */
package app.home.pager

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.torrorix.hotdeals.core.model.model.CategoryDto
import java.util.HashMap

class HomePagerItemViewModelFactory(
    private val assistedFactory: DealListAssistedFactory,
    private val cat: CategoryDto,
) : ViewModelProvider.Factory {

    // One view model per category name, reused across create calls
    private val modelCache = HashMap<String, ViewModel>()

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The requested modelClass is not consulted, and the cached or new model is cast to T.
        val storedModel = if (modelCache.containsKey(cat.name)) {
            modelCache[cat.name] as T
        } else {
            val model = assistedFactory.create(cat) as T
            modelCache[cat.name!!] = model
            model
        }
        return storedModel
    }
}
