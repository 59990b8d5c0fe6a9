package app.remote

import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.model.CommentDto
import com.torrorix.hotdeals.core.model.model.DealDto
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.core.model.response.CommentListResponseDto
import com.torrorix.hotdeals.core.model.response.CommentResponseDto
import com.torrorix.hotdeals.core.model.response.UserDealCommentListResponseDto
import kotlinx.coroutines.flow.Flow

/**
 * Comments as the screens use them: lists, votes and posting.
 */
interface CommentRepository {
    suspend fun getCommentList(deal: DealDto, pageNum: Int, pageSize: Int): ResponseState<CommentListResponseDto>

    suspend fun getUserComments(userDto: UserDto, pageIndex: Int, size: Int): ResponseState<UserDealCommentListResponseDto>

    /** The signed-in user's comments. */
    suspend fun fetchComments(page: Int, size: Int): ResponseState<UserDealCommentListResponseDto>

    /** Up-votes the comment. */
    fun likeComment(dto: CommentDto): Flow<ResponseState<CommentResponseDto>>

    /** Cancels the vote on the comment. */
    fun unlikeComment(dto: CommentDto): Flow<ResponseState<CommentResponseDto>>

    fun postComment(dealDto: DealDto, commentDto: CommentDto): Flow<ResponseState<CommentResponseDto>>

    /** Down-votes the comment. */
    fun downVoteComment(dto: CommentDto): Flow<ResponseState<CommentResponseDto>>
}
