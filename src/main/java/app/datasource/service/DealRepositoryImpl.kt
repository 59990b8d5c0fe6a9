/*
 * Sends deal, favourite, search and lottery requests to HotDealsApi, each method building one
 * request object from its arguments and making one service call. Actions on an existing deal take
 * only an id and wrap it in a fresh DealDto, so no other deal field reaches the service. Only the
 * lottery members override RemoteDataSource; the deal methods are extra public members of the
 * class. The class holds no state besides the service, so its methods can be called in any order.
 */
package app.datasource.service

import app.datasource.RemoteDataSource
import app.network.adapter.HotDealsApi
import com.torrorix.hotdeals.core.model.model.CategoryDto
import com.torrorix.hotdeals.core.model.model.DealDto
import com.torrorix.hotdeals.core.model.model.LotteryDto
import com.torrorix.hotdeals.core.model.model.TagDto
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.core.model.request.DealRequestDto
import com.torrorix.hotdeals.core.model.request.FavouriteItemListRequestDto
import com.torrorix.hotdeals.core.model.request.HomeForMeRequestDto
import com.torrorix.hotdeals.core.model.request.HomeItemListRequestDto
import com.torrorix.hotdeals.core.model.request.LotteryCommentListRequestDto
import com.torrorix.hotdeals.core.model.request.LotteryCommentRequestDto
import com.torrorix.hotdeals.core.model.request.LotteryRequestDto
import com.torrorix.hotdeals.core.model.request.SearchItemRequestDto
import com.torrorix.hotdeals.core.model.request.UserSharedDealListRequestDto

/**
 * Deal calls over HotDealsApi. Single-deal actions build DealRequestDto around a DealDto holding
 * only the id and are returned through toFlow. List and create calls are suspend and return the
 * service result directly.
 */
class DealRepositoryImpl(
    private val service: HotDealsApi,
) : RemoteDataSource {

    fun addToFavouriteDeals(id: Long) = toFlow {
        service.addFavoriteDeal(
            DealRequestDto(
                DealDto(id = id)
            )
        )
    }

    fun cancelDealVote(id: Long) = toFlow {
        service.cancelDealVote(
            DealRequestDto(
                DealDto(id = id)
            )
        )
    }

    fun downVoteDeal(id: Long) =
        toFlow {
            service.downVoteDeal(
                DealRequestDto(
                    DealDto(id = id)
                )
            )
        }

    /**
     * This is a read, yet it is wrapped in toFlow like the single-deal actions, so callers use the
     * toFlow result instead of awaiting a value.
     */
    fun getDealById(id: Long) =
        toFlow {
            service.getDealById(
                DealRequestDto(
                    DealDto(id = id)
                )
            )
        }

    /**
     * page and size are passed by position, so their order must match the constructor of
     * FavouriteItemListRequestDto.
     */
    suspend fun getFavouriteDeals(page: Int, size: Int) =
        service.getFavoriteList(
            FavouriteItemListRequestDto(
                page,
                size,
            )
        )

    /**
     * size is passed under the request's name pageSize; the later list calls that use named
     * arguments do the same.
     */
    suspend fun getHomeForMeDeals(page: Int, size: Int) =
        service.getForMeItemList(
            HomeForMeRequestDto(
                page = page,
                pageSize = size,
            )
        )

    suspend fun getCategoryDeals(dto: CategoryDto, page: Int, size: Int) =
        service.getItemListByCategory(
            HomeItemListRequestDto(
                dto,
                page,
                size,
            )
        )

    /**
     * The user argument is left at its default; getUserSharedDeals below is the variant that sets
     * it.
     */
    suspend fun getMySharedDeals(page: Int, size: Int) =
        service.getMySharedDeals(
            UserSharedDealListRequestDto(
                page = page,
                pageSize = size,
            )
        )

    /**
     * Only the id of dto is copied into a new UserDto, so no other user field is sent.
     */
    suspend fun getUserSharedDeals(dto: UserDto, page: Int, size: Int) =
        service.getUserSharedDeals(
            UserSharedDealListRequestDto(
                UserDto(id = dto.id),
                page,
                size,
            )
        )

    fun removeFavorite(id: Long) = toFlow {
        service.removeFavorite(
            DealRequestDto(
                DealDto(id = id)
            )
        )
    }

    /**
     * Unlike the id-only actions, the whole caller-built DealDto is sent.
     */
    suspend fun createDeal(dto: DealDto) =
        service.addDeal(
            DealRequestDto(dto)
        )

    /**
     * searchDeals and getDealsByTag share SearchItemRequestDto; each sets one of searchKey or
     * tagDto and leaves the other at its default.
     */
    suspend fun searchDeals(query: String, page: Int, size: Int) =
        service.searchByKey(
            SearchItemRequestDto(
                searchKey = query,
                page = page,
                pageSize = size,
            )
        )

    suspend fun getDealsByTag(dto: TagDto, page: Int, size: Int) =
        service.searchByTag(
            SearchItemRequestDto(
                tagDto = dto,
                page = page,
                pageSize = size,
            )
        )

    /**
     * Unlike downVoteDeal and cancelDealVote, this vote is a suspend call that returns the service
     * result directly rather than going through toFlow.
     */
    suspend fun upVoteDeal(id: Long) =
        service.upVoteDeal(
            DealRequestDto(
                DealDto(id = id)
            )
        )

    /**
     * The lottery calls send a LotteryDto holding only the id.
     */
    override suspend fun viewLottery(id: Long) =
        service.viewLottery(LotteryRequestDto(LotteryDto(id = id)))

    override suspend fun getLotteryOnAir(id: Long) =
        service.getLotteryOnAir(LotteryRequestDto(LotteryDto(id = id)))

    override suspend fun joinLottery(id: Long) =
        service.joinLottery(LotteryRequestDto(LotteryDto(id = id)))

    /**
     * Both lottery comment calls pass the caller's request object on unchanged, so the caller sets
     * the lottery, paging or comment fields.
     */
    override suspend fun getLotteryComments(request: LotteryCommentListRequestDto) =
        service.getCommentsByLottery(request)

    override suspend fun addLotteryComment(request: LotteryCommentRequestDto) =
        service.addCommentToLottery(request)
}
