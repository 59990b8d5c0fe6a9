package app.datasource.service

import app.network.adapter.HotDealsApi
import app.datasource.CommentSource
import com.torrorix.hotdeals.core.model.model.CommentDto
import com.torrorix.hotdeals.core.model.model.DealDto
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.core.model.request.CommentListRequestDto
import com.torrorix.hotdeals.core.model.request.CommentRequestDto
import com.torrorix.hotdeals.core.model.request.UserDealCommentListRequestDto

/**
 * Wraps HotDealsApi for CommentSource. Calls that change a comment are returned through toFlow,
 * while list reads are suspend functions that return the service result directly.
 */
class CommentRepositoryImpl(
    private val service: HotDealsApi,
) : CommentSource {

    override fun upVoteComment(commentDto: CommentDto) =
        toFlow {
            service.upVoteComment(
                CommentRequestDto(
                    commentDto = commentDto,
                )
            )
        }

    override fun cancelCommentVote(commentDto: CommentDto) =
        toFlow {
            service.cancelCommentVote(
                CommentRequestDto(
                    commentDto = commentDto,
                )
            )
        }

    override fun downVoteComment(commentDto: CommentDto) =
        toFlow {
            service.downVoteComment(
                CommentRequestDto(
                    commentDto = commentDto,
                )
            )
        }

    /**
     * Only the deal id is copied into the request, so any other fields set on dto are not sent.
     */
    override suspend fun fetchDealComments(dto: DealDto, page: Int, size: Int) =
        service.getCommentsByDeal(
            CommentListRequestDto(
                DealDto(id = dto.id),
                page,
                size,
            )
        )

    /**
     * The request carries both the parent deal and the new comment, unlike the calls above that
     * send the comment alone.
     */
    override fun addCommentToDeal(dealDto: DealDto, commentDto: CommentDto) =
        toFlow {
            service.addCommentToDeal(
                CommentRequestDto(
                    dealDto,
                    commentDto,
                )
            )
        }

    /**
     * No user is given here. The request holds only page and size, unlike fetchUserComments, which
     * also adds the user.
     */
    override suspend fun fetchComments(page: Int, size: Int) =
        service.getMyDealComments(
            UserDealCommentListRequestDto(
                page,
                size,
            )
        )

    /**
     * The whole UserDto is passed, not an id-only copy as in getUserSharedDeals.
     */
    override suspend fun fetchUserComments(dto: UserDto, page: Int, size: Int) =
        service.getUserDealComments(
            UserDealCommentListRequestDto(
                page,
                size,
                dto,
            )
        )
}
