/*
 * Offers tag lookups and tag changes, each returned as a flow of response states. Creating a tag
 * works from a bare name, while subscribing and unsubscribing take an existing tag DTO.
 */
package app.remote

import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.model.TagDto
import com.torrorix.hotdeals.core.model.request.BaseRequestDto
import com.torrorix.hotdeals.core.model.response.TagListBySubscribedCategoryResponseDto
import com.torrorix.hotdeals.core.model.response.TagListResponseDto
import com.torrorix.hotdeals.core.model.response.TagResponseDto
import kotlinx.coroutines.flow.Flow

/**
 * Tags as the screens use them.
 */
interface TagRepository {
    /** The selectable tags. */
    fun observeTags(): Flow<ResponseState<TagListResponseDto>>

    /** The subscribable tags. */
    fun getTags(): Flow<ResponseState<TagListResponseDto>>

    /**
     * Only the name is passed; no tag DTO or id is needed to create one.
     */
    fun createTag(name: String): Flow<ResponseState<TagResponseDto>>

    /**
     * Subscribing and unsubscribing take the whole tag DTO rather than an id.
     */
    fun subscribeTag(dto: TagDto): Flow<ResponseState<TagResponseDto>>

    fun unsubscribeTag(dto: TagDto): Flow<ResponseState<TagResponseDto>>

    /** Tag suggestions by subscribed category. */
    fun getSubscribedTags(requestDto: BaseRequestDto): Flow<ResponseState<TagListBySubscribedCategoryResponseDto>>
}
