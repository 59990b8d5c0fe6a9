/*
 * Carries one feedback entry with its type, title, description and email. The type defaults to
 * SUGGESTION.
 */
package com.torrorix.hotdeals.core.model.model

data class FeedBackDto(
    var id: Long = 0,
    var type: FeedBackType = FeedBackType.SUGGESTION,
    var title: String? = null,
    var description: String? = null,
    var email: String? = null
) : BaseDto()
