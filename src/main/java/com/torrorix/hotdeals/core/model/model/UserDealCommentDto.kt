/*
 * Open class linking a comment, a deal and a user, with nullable up and down counts and a rating.
 */
package com.torrorix.hotdeals.core.model.model

open class UserDealCommentDto(
    var commentDto: CommentDto? = null,
    var dealDto: DealDto? = null,
    var user: UserDto? = null,
    var upCount: Int? = null,
    var downCount: Int? = null,
    var rating: Int? = null,
) : BaseDto()
