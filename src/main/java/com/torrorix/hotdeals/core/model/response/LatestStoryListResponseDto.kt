/*
 * Latest story groups response, held in itemList, which defaults to empty.
 */
package com.torrorix.hotdeals.core.model.response

import com.torrorix.hotdeals.core.model.model.story.StoryGroupDto

data class LatestStoryListResponseDto(
    var itemList: List<StoryGroupDto> = ArrayList()
) : BaseResponseDto()
