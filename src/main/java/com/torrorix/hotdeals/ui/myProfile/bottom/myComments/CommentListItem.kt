/*
 * A row in the my-comments list is either a banner ad or a comment with its running index.
 */
package com.torrorix.hotdeals.ui.myProfile.bottom.myComments

import com.torrorix.hotdeals.core.model.model.UserDealCommentDto

sealed class CommentListItem {
	data object BannerAd : CommentListItem()
	data class Item(val dto: UserDealCommentDto, val index: Int) : CommentListItem()
}
