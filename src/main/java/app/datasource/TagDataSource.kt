package app.datasource

import app.repository.BaseRepository
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.model.TagDto
import com.torrorix.hotdeals.core.model.request.BaseRequestDto
import com.torrorix.hotdeals.core.model.response.TagListBySubscribedCategoryResponseDto
import com.torrorix.hotdeals.core.model.response.TagListResponseDto
import com.torrorix.hotdeals.core.model.response.TagResponseDto
import kotlinx.coroutines.flow.Flow

/**
 * Tag calls: the selectable and subscribable lists, add, subscribe, unsubscribe and suggestions.
 */
interface TagDataSource : BaseRepository {
    /** The selectable tags. */
    fun getAllTags(): Flow<ResponseState<TagListResponseDto>>

    /** The subscribable tags. */
    fun getTagSummary(): Flow<ResponseState<TagListResponseDto>>

    /** Unsubscribes from the tag. */
    fun unsubscribeTag(dto: TagDto): Flow<ResponseState<TagResponseDto>>

    /** Adds a new tag with this name. */
    fun addTag(name: String): Flow<ResponseState<TagResponseDto>>

    /** Subscribes to the tag. */
    fun subscribeTag(dto: TagDto): Flow<ResponseState<TagResponseDto>>

    /** Tag suggestions by subscribed category. */
    fun getTagList(requestDto: BaseRequestDto): Flow<ResponseState<TagListBySubscribedCategoryResponseDto>>
}
