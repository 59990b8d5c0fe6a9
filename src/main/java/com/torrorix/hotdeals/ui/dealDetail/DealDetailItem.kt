/*
 * Row types for the deal detail list: one shared divider object, or a comment paired with its
 * index.
 */
package com.torrorix.hotdeals.ui.dealDetail

import com.torrorix.hotdeals.core.model.model.CommentDto

sealed class DealDetailItem {

    object Divider : DealDetailItem()

    data class CommentItem(val dto: CommentDto, val index: Int) : DealDetailItem()
}
