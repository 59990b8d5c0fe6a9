/*
 * Serializable group of stories with its cover image, ordering key, optional button, permanence
 * flag, and share text and URL.
 */
package com.torrorix.hotdeals.core.model.model.story

import com.torrorix.hotdeals.core.model.model.ButtonDto
import java.io.Serializable

/**
 * id defaults to Long.MAX_VALUE and storyList to a new empty ArrayList, so a fresh group has no
 * stories rather than a null list.
 */
data class StoryGroupDto(var id: Long = Long.MAX_VALUE,
                         var title: String? = null,
                         var groupImageUrl: String? = null,
                         var storyList: List<Story> = ArrayList(),
                         var storyListTitle: String? = null,
                         var order: Double? = 0.0,
                         var buttonDto: ButtonDto? = null,
                         var permanent: Boolean = false,
                         var shareText: String? = null,
                         var shareUrl: String? = null
) : Serializable
