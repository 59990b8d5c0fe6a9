package app.home.pager

import com.torrorix.hotdeals.core.model.model.CategoryDto
import dagger.assisted.AssistedFactory

/**
 * Creates the DealListViewModel of one category; the component supplies the other arguments.
 */
@AssistedFactory
fun interface DealListAssistedFactory {
    fun create(categoryDto: CategoryDto): DealListViewModel
}
