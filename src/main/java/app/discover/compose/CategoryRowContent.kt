/*
 * Supplies the items of a lazy row of categories, one for each entry in the group's category list.
 * Because it is a function of LazyListScope, an instance can be passed straight in as row content.
 */
package app.discover.compose

import com.torrorix.hotdeals.core.model.model.CategoryDto
import com.torrorix.hotdeals.core.model.model.DiscoverGroupDto

/** Renders a single row of category items. */
class CategoryRowContent(
    private val group: DiscoverGroupDto,
    private val onSubscribe: (CategoryDto) -> Unit,
    private val onUnsubscribe: (CategoryDto) -> Unit,
) : (androidx.compose.foundation.lazy.LazyListScope) -> Unit {
    override fun invoke(lazyRow: androidx.compose.foundation.lazy.LazyListScope) {
        lazyRow.items(group.categoryList.size) { index ->
            val dto = group.categoryList[index]
            // A true toggle calls onSubscribe and a false one calls onUnsubscribe, each with this
            // item's category. A null name or image becomes an empty string.
            DiscoverItemWithSubscribeButton(
                title = dto.name ?: "",
                imageUrl = dto.image ?: "",
                subscribed = dto.subscribed,
                subscribeAction = { subscribed -> if (subscribed) onSubscribe(dto) else onUnsubscribe(dto) },
            )
        }
    }
}
