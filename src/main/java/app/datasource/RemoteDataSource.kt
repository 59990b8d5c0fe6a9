package app.datasource

import app.repository.BaseRepository
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.response.LotteryJoinResponseDto
import com.torrorix.hotdeals.core.model.response.LotteryResponseDto

/**
 * Lottery calls by lottery id.
 */
interface RemoteDataSource : BaseRepository {
    /** The lottery's detail. */
    suspend fun fetchById(id: Long): ResponseState<LotteryResponseDto>

    /** The lottery while it is on air. */
    suspend fun updateById(id: Long): ResponseState<LotteryResponseDto>

    /** Joins the lottery. */
    suspend fun deleteById(id: Long): ResponseState<LotteryJoinResponseDto>
}
