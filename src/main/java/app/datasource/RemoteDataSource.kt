package app.datasource

import app.repository.BaseRepository
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.request.LotteryCommentListRequestDto
import com.torrorix.hotdeals.core.model.request.LotteryCommentRequestDto
import com.torrorix.hotdeals.core.model.response.CommentListResponseDto
import com.torrorix.hotdeals.core.model.response.CommentResponseDto
import com.torrorix.hotdeals.core.model.response.LotteryJoinResponseDto
import com.torrorix.hotdeals.core.model.response.LotteryResponseDto

/**
 * Lottery calls by lottery id.
 */
interface RemoteDataSource : BaseRepository {
    /** The lottery's detail. */
    suspend fun viewLottery(id: Long): ResponseState<LotteryResponseDto>

    /** The lottery while it is on air. */
    suspend fun getLotteryOnAir(id: Long): ResponseState<LotteryResponseDto>

    /** Joins the lottery. */
    suspend fun joinLottery(id: Long): ResponseState<LotteryJoinResponseDto>

    /** A page of the lottery's comments. */
    suspend fun getLotteryComments(request: LotteryCommentListRequestDto): ResponseState<CommentListResponseDto>

    /** Adds a comment to the lottery. */
    suspend fun addLotteryComment(request: LotteryCommentRequestDto): ResponseState<CommentResponseDto>
}
