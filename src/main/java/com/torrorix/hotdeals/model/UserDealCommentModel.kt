/*
 * Serializable pair of an optional deal and comment, both null unless given.
 */
package com.torrorix.hotdeals.model

import com.torrorix.hotdeals.core.model.model.CommentDto
import com.torrorix.hotdeals.core.model.model.DealDto
import java.io.Serializable

data class UserDealCommentModel(var deal: DealDto?=null, var comment: CommentDto?=null) : Serializable
