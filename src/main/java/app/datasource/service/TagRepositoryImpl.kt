/*
 * Implements TagDataSource by mapping each method onto one HotDealsApi tag call, run inside
 * toFlow. Subscribe, unsubscribe and add wrap a TagDto in a TagRequestDto before sending it, while
 * getAllTags and getTagSummary call the API with no arguments.
 */
package app.datasource.service

import app.datasource.TagDataSource
import app.network.adapter.HotDealsApi
import com.torrorix.hotdeals.core.model.model.TagDto
import com.torrorix.hotdeals.core.model.request.BaseRequestDto
import com.torrorix.hotdeals.core.model.request.TagRequestDto

internal class TagRepositoryImpl(
    val service: HotDealsApi
) : TagDataSource {

    override fun getAllTags() = toFlow {
        service.getSelectableTagList()
    }

    override fun getTagSummary() = toFlow {
        service.getSubscribableTagList()
    }

    override fun unsubscribeTag(dto: TagDto) = toFlow {
        service.unsubscribeTag(TagRequestDto(dto))
    }

    /**
     * Only the name is set on the new TagDto, so its other fields keep their defaults.
     */
    override fun addTag(name: String) = toFlow {
        val request = TagRequestDto(
            TagDto(
                name = name
            )
        )
        service.addTag(request)
    }

    override fun subscribeTag(dto: TagDto) = toFlow {
        service.subscribeTag(TagRequestDto(dto))
    }

    override fun getTagList(requestDto: BaseRequestDto) = toFlow {
        service.getSuggestedTagsByCategory(TagRequestDto())
    }
}
