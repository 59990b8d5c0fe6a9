/*
 * Implements the remote CommentRepository by passing each call to CommentSource and renaming where
 * the names differ: like is an up-vote, unlike cancels the vote, and posting adds the comment to a
 * deal. The vote and post calls return flows of ResponseState, while the list fetches are suspend
 * calls that take a page and a size.
 */
package app.repository

import app.datasource.CommentSource
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.model.CommentDto
import com.torrorix.hotdeals.core.model.model.DealDto
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.core.model.response.CommentResponseDto
import kotlinx.coroutines.flow.Flow

class CommentRepository(private val dataSource: CommentSource) :
    app.remote.CommentRepository {
    override fun likeComment(commentDto: CommentDto): Flow<ResponseState<CommentResponseDto>> {
        return dataSource.upVoteComment(commentDto)
    }

    override fun unlikeComment(commentDto: CommentDto): Flow<ResponseState<CommentResponseDto>> =
        dataSource.cancelCommentVote(commentDto)

    override fun downVoteComment(commentDto: CommentDto): Flow<ResponseState<CommentResponseDto>> =
        dataSource.downVoteComment(commentDto)

    /**
     * The page and size pass through unchanged, with no paging arithmetic done here.
     */
    override suspend fun getCommentList(
        item: DealDto,
        page: Int,
        size: Int
    ) =
        dataSource.fetchDealComments(item, page, size)

    override fun postComment(
        dealDto: DealDto,
        commentDto: CommentDto
    ): Flow<ResponseState<CommentResponseDto>> =
        dataSource.addCommentToDeal(dealDto, commentDto)

    /**
     * Fetches comments with no deal or user filter, unlike getCommentList and getUserComments.
     */
    override suspend fun fetchComments(
        page: Int,
        size: Int,
    ) =
        dataSource.fetchComments(page,size)

    override suspend fun getUserComments(
        item: UserDto,
        page: Int,
        size: Int,
    ) =
        dataSource.fetchUserComments(item,page,size)
}
