package app.repository2

import app.datasource.TagDataSource
import app.network.adapter.HotDealsApi
import com.torrorix.hotdeals.core.model.model.TagDto
import com.torrorix.hotdeals.core.model.request.BaseRequestDto
import com.torrorix.hotdeals.core.model.request.TagRequestDto

internal class TagRepositoryImpl(
    val service: HotDealsApi
) : TagDataSource {

    override fun fetchTags() = callApi {
        service.getSelectableTagList()
    }

    override fun fetchPopularTags() = callApi {
        service.getSubscribableTagList()
    }

    override fun addTag(dto: TagDto) = callApi {
        val result = service.unsubscribeTag(TagRequestDto(dto))
        result
    }

    /**
     * Only the name is set on the new TagDto. Every other field keeps its default, so the request
     * describes the tag by name alone.
     */
    override fun createTagNamed(name: String) = callApi {
        val request = TagRequestDto(
            TagDto(
                name = name
            )
        )
        service.addTag(request)
    }

    override fun removeTag(dto: TagDto) = callApi {
        service.subscribeTag(TagRequestDto(dto))
    }

    override fun searchTags(requestDto: BaseRequestDto) = callApi {
        service.getSuggestedTagsByCategory(TagRequestDto())
    }
}
