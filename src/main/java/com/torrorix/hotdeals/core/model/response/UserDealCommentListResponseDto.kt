/*
 * Response holding a UserDealCommentDto list, which defaults to empty rather than null.
 */
package com.torrorix.hotdeals.core.model.response

import com.torrorix.hotdeals.core.model.model.UserDealCommentDto

data class UserDealCommentListResponseDto(
    var itemList: List<UserDealCommentDto> = ArrayList()
) : BaseResponseDto()
