/*
 * Open, mutable comment record in which every field has a default, so callers and subclasses can
 * build it without arguments. ratingCount is held as a String, not as a number.
 */
package com.torrorix.hotdeals.core.model.model

import java.util.Date

open class CommentDto(
    var id: Long = 0,
    var message: String? = null,
    var timeText: String? = null,
    var ratingCount: String? = null,
    var createdDate: Date? = null,
    var voteType: VoteType? = null,
    var lastModifiedDate: Date? = null,
    var user: UserDto? = null,
    var onAir: Boolean? = null
) : BaseDto()
