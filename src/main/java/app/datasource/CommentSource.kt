package app.datasource

import app.repository.BaseRepository
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.model.CommentDto
import com.torrorix.hotdeals.core.model.model.DealDto
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.core.model.response.CommentListResponseDto
import com.torrorix.hotdeals.core.model.response.CommentResponseDto
import com.torrorix.hotdeals.core.model.response.UserDealCommentListResponseDto
import kotlinx.coroutines.flow.Flow

/**
 * Comment calls: votes, posting, and the deal, own and user comment lists.
 */
interface CommentSource : BaseRepository {
    /** Up-votes the comment. */
    fun upVoteComment(commentDto: CommentDto): Flow<ResponseState<CommentResponseDto>>

    /** Cancels the vote on the comment. */
    fun cancelCommentVote(commentDto: CommentDto): Flow<ResponseState<CommentResponseDto>>

    /** Down-votes the comment. */
    fun downVoteComment(commentDto: CommentDto): Flow<ResponseState<CommentResponseDto>>

    suspend fun fetchDealComments(dto: DealDto, page: Int, size: Int): ResponseState<CommentListResponseDto>

    /** Posts a comment to the deal. */
    fun addCommentToDeal(dealDto: DealDto, commentDto: CommentDto): Flow<ResponseState<CommentResponseDto>>

    suspend fun fetchComments(page: Int, size: Int): ResponseState<UserDealCommentListResponseDto>

    suspend fun fetchUserComments(dto: UserDto, page: Int, size: Int): ResponseState<UserDealCommentListResponseDto>
}
