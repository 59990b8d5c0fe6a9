/*
 * Holds DiffUtil item callbacks that RecyclerView adapters use when a new list is submitted:
 * areItemsTheSame decides which rows are the same entry, and areContentsTheSame decides which of
 * those need rebinding.
 */
package com.torrorix.hotdeals.util

import androidx.recyclerview.widget.DiffUtil
import com.torrorix.hotdeals.core.model.model.UserSettingDto
import com.torrorix.hotdeals.core.model.model.UserSettingGroupDto
import com.torrorix.hotdeals.model.UserDealCommentModel

/**
 * pre generated callbacks for recycler view list submission.
 */
object DealDiffCallbacks {

    val userSettingCallback = object : DiffUtil.ItemCallback<UserSettingDto>() {
        override fun areItemsTheSame(
            oldItem: UserSettingDto,
            newItem: UserSettingDto
        ): Boolean {
            // A setting is identified by its key, so a renamed or reordered setting shows as a
            // change rather than a removal plus an insertion.
            return oldItem.key == newItem.key
        }

        override fun areContentsTheSame(
            oldItem: UserSettingDto,
            newItem: UserSettingDto
        ): Boolean {
            // Only name, key and order are compared, so a change in any other field does not
            // trigger a rebind.
            return oldItem.name == newItem.name &&
                oldItem.key == newItem.key &&
                oldItem.order == newItem.order
        }
    }

    val userSettingGroupCallback = object : DiffUtil.ItemCallback<UserSettingGroupDto>() {
        override fun areItemsTheSame(
            oldItem: UserSettingGroupDto,
            newItem: UserSettingGroupDto
        ): Boolean {
            // Groups are identified by name, unlike settings, so a renamed group is treated as a
            // new item.
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(
            oldItem: UserSettingGroupDto,
            newItem: UserSettingGroupDto
        ): Boolean {
            return oldItem.name == newItem.name &&
                oldItem.key == newItem.key &&
                oldItem.order == newItem.order
        }
    }

    private val dealCommentCallback = object : DiffUtil.ItemCallback<UserDealCommentModel>() {
        override fun areItemsTheSame(
            oldItem: UserDealCommentModel,
            newItem: UserDealCommentModel
        ): Boolean {
            // Because of the null-safe calls, two models with no deal and no comment count as the
            // same item, since null equals null.
            return oldItem.deal?.id == newItem.deal?.id &&
                oldItem.comment?.id == newItem.comment?.id
        }

        override fun areContentsTheSame(
            oldItem: UserDealCommentModel,
            newItem: UserDealCommentModel
        ): Boolean {
            // Contents also compare the id of the comment's author.
            return oldItem.deal?.id == newItem.deal?.id &&
                oldItem.comment?.id == newItem.comment?.id &&
                oldItem.comment?.user?.id == newItem.comment?.user?.id
        }
    }
}
