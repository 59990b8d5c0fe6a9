/*
 * Declares the app's server endpoints as a Retrofit service: each suspend method pairs one HTTP
 * verb and path with a request DTO sent as the body and a typed response. Retrofit builds the
 * implementation at runtime, so callers just invoke these methods from a coroutine. The Result and
 * ResponseState return types are produced by whichever call adapters and converters the Retrofit
 * instance is built with. Every path starts with "/", which Retrofit resolves against the host
 * root, so SecureUrlInterceptor can put its secure segment in front of the whole encoded path when
 * a user is signed in.
 */
package app.network.adapter

import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.request.AppStartRequestDto
import com.torrorix.hotdeals.core.model.request.AwsS3PreSignedUrlRequestDto
import com.torrorix.hotdeals.core.model.request.BaseRequestDto
import com.torrorix.hotdeals.core.model.request.CategoryRequestDto
import com.torrorix.hotdeals.core.model.request.ChangePasswordRequestDto
import com.torrorix.hotdeals.core.model.request.ChangeShortBioRequestDto
import com.torrorix.hotdeals.core.model.request.ChangeUsernameRequestDto
import com.torrorix.hotdeals.core.model.request.CommentListRequestDto
import com.torrorix.hotdeals.core.model.request.CommentRequestDto
import com.torrorix.hotdeals.core.model.request.DealRequestDto
import com.torrorix.hotdeals.core.model.request.DeepLinkRequestDto
import com.torrorix.hotdeals.core.model.request.DeviceAddLocationRequestDto
import com.torrorix.hotdeals.core.model.request.DeviceRequestDto
import com.torrorix.hotdeals.core.model.request.FavouriteItemListRequestDto
import com.torrorix.hotdeals.core.model.request.FeedBackRequestDto
import com.torrorix.hotdeals.core.model.request.ForgotPasswordRequestDto
import com.torrorix.hotdeals.core.model.request.GetDiscoverListRequestDto
import com.torrorix.hotdeals.core.model.request.GetFollowerListRequestDto
import com.torrorix.hotdeals.core.model.request.GetProfilePageRequestDto
import com.torrorix.hotdeals.core.model.request.HomeForMeRequestDto
import com.torrorix.hotdeals.core.model.request.HomeItemListRequestDto
import com.torrorix.hotdeals.core.model.request.ImageUploadRequestDto
import com.torrorix.hotdeals.core.model.request.LatestStoryListRequestDto
import com.torrorix.hotdeals.core.model.request.LoginRequestDto
import com.torrorix.hotdeals.core.model.request.LotteryCommentListRequestDto
import com.torrorix.hotdeals.core.model.request.LotteryCommentRequestDto
import com.torrorix.hotdeals.core.model.request.LotteryRequestDto
import com.torrorix.hotdeals.core.model.request.RegisterRequestDto
import com.torrorix.hotdeals.core.model.request.SearchItemRequestDto
import com.torrorix.hotdeals.core.model.request.SearchUserRequestDto
import com.torrorix.hotdeals.core.model.request.SetProfileImageRequestDto
import com.torrorix.hotdeals.core.model.request.SettingsRequestDto
import com.torrorix.hotdeals.core.model.request.TagRequestDto
import com.torrorix.hotdeals.core.model.request.UserDealCommentListRequestDto
import com.torrorix.hotdeals.core.model.request.UserFollowRequestDto
import com.torrorix.hotdeals.core.model.request.UserRequestDto
import com.torrorix.hotdeals.core.model.request.UserSharedDealListRequestDto
import com.torrorix.hotdeals.core.model.response.AppStartResponseDto
import com.torrorix.hotdeals.core.model.response.AvatarListResponseDto
import com.torrorix.hotdeals.core.model.response.AwsS3PreSignedUrlResponseDto
import com.torrorix.hotdeals.core.model.response.CategoryListResponseDto
import com.torrorix.hotdeals.core.model.response.CategoryResponseDto
import com.torrorix.hotdeals.core.model.response.ChangePasswordResponseDto
import com.torrorix.hotdeals.core.model.response.ChangeShortBioResponseDto
import com.torrorix.hotdeals.core.model.response.ChangeUsernameResponseDto
import com.torrorix.hotdeals.core.model.response.CommentListResponseDto
import com.torrorix.hotdeals.core.model.response.CommentResponseDto
import com.torrorix.hotdeals.core.model.response.DealListResponseDto
import com.torrorix.hotdeals.core.model.response.DealResponseDto
import com.torrorix.hotdeals.core.model.response.DeepLinkResponseDto
import com.torrorix.hotdeals.core.model.response.DeviceResponseDto
import com.torrorix.hotdeals.core.model.response.EmptyResponseDto
import com.torrorix.hotdeals.core.model.response.FeedBackResponseDto
import com.torrorix.hotdeals.core.model.response.ForgotPasswordResponseDto
import com.torrorix.hotdeals.core.model.response.GetDiscoverListResponseDto
import com.torrorix.hotdeals.core.model.response.GetFavoriteListResponseDto
import com.torrorix.hotdeals.core.model.response.GetFollowerListResponseDto
import com.torrorix.hotdeals.core.model.response.HomeForMeResponseDto
import com.torrorix.hotdeals.core.model.response.HomeItemListResponseDto
import com.torrorix.hotdeals.core.model.response.ImageUploadResponseDto
import com.torrorix.hotdeals.core.model.response.LatestStoryListResponseDto
import com.torrorix.hotdeals.core.model.response.LoginResponseDto
import com.torrorix.hotdeals.core.model.response.LogoutResponseDto
import com.torrorix.hotdeals.core.model.response.LotteryJoinResponseDto
import com.torrorix.hotdeals.core.model.response.LotteryResponseDto
import com.torrorix.hotdeals.core.model.response.ProfilePageResponseDto
import com.torrorix.hotdeals.core.model.response.RegisterResponseDto
import com.torrorix.hotdeals.core.model.response.SearchResponseDto
import com.torrorix.hotdeals.core.model.response.SearchUserResponseDto
import com.torrorix.hotdeals.core.model.response.SendVeriyfEmailAdressEmailResponseDto
import com.torrorix.hotdeals.core.model.response.SettingResponseDto
import com.torrorix.hotdeals.core.model.response.TagListBySubscribedCategoryResponseDto
import com.torrorix.hotdeals.core.model.response.TagListResponseDto
import com.torrorix.hotdeals.core.model.response.TagResponseDto
import com.torrorix.hotdeals.core.model.response.UserDealCommentListResponseDto
import com.torrorix.hotdeals.core.model.response.UserFollowResponseDto
import com.torrorix.hotdeals.core.model.response.UserSettingsListResponseDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * Retrofit reads only the annotations and parameter types, so methods can be renamed freely, but
 * editing a path string changes what the server receives. Most reads are POSTs, so their
 * parameters travel in the JSON body rather than the query string.
 */
interface HotDealsApi {
    /**
     * Each of the three /user/update* calls has its own request and response DTO, so changing the
     * fields of one leaves the others untouched.
     */
    @POST("/user/updatePassword")
    suspend fun updatePassword(@Body request: ChangePasswordRequestDto): ResponseState<ChangePasswordResponseDto>

    @POST("/user/updateUsername")
    suspend fun updateUsername(@Body request: ChangeUsernameRequestDto): ResponseState<ChangeUsernameResponseDto>

    @POST("/user/updateShortBio")
    suspend fun updateShortBio(@Body request: ChangeShortBioRequestDto): ResponseState<ChangeShortBioResponseDto>

    /**
     * Takes BaseRequestDto itself, as getSuggestedTagsByCategory does, so no endpoint-specific
     * request class is needed.
     */
    @POST("/user/sendVerifyEmailAddressEmail")
    suspend fun sendVerifyEmailAddressEmail(@Body request: BaseRequestDto): ResponseState<SendVeriyfEmailAdressEmailResponseDto>

    /**
     * Posts to the same path as login below; the two differ only in the wrapper returned, so
     * changing LoginRequestDto or LoginResponseDto affects callers of both.
     */
    @POST("/user/login")
    suspend fun loginForResult(@Body request: LoginRequestDto): Result<LoginResponseDto>

    @POST("/user/login")
    suspend fun login(@Body request: LoginRequestDto): ResponseState<LoginResponseDto>

    /**
     * Uses the general UserRequestDto rather than a logout-specific request type.
     */
    @POST("/user/logout")
    suspend fun logoutUser(@Body request: UserRequestDto): ResponseState<LogoutResponseDto>

    /**
     * The four follower and following calls share one request and response type; only the path
     * selects whose list and which direction.
     */
    @POST("/user/getUserFollowerList")
    suspend fun getUserFollowerList(@Body request: GetFollowerListRequestDto): ResponseState<GetFollowerListResponseDto>

    /**
     * The "My" variants differ from the "User" ones only by path, with the same request DTO.
     */
    @POST("/user/getMyFollowerList")
    suspend fun getMyFollowerList(@Body request: GetFollowerListRequestDto): ResponseState<GetFollowerListResponseDto>

    @POST("/user/getMyFollowingList")
    suspend fun getMyFollowingList(@Body request: GetFollowerListRequestDto): ResponseState<GetFollowerListResponseDto>

    @POST("/user/getUserFollowingList")
    suspend fun getUserFollowingList(@Body request: GetFollowerListRequestDto): ResponseState<GetFollowerListResponseDto>

    /**
     * Registration and the password-reset call below each return their own response DTO.
     */
    @POST("/user/register")
    suspend fun registerUser(@Body request: RegisterRequestDto): ResponseState<RegisterResponseDto>

    @POST("/user/forgotPassword")
    suspend fun forgotPassword(@Body request: ForgotPasswordRequestDto): ResponseState<ForgotPasswordResponseDto>

    /**
     * Searches users; item search goes through searchByKey and searchByTag with a different DTO.
     */
    @POST("/user/search")
    suspend fun searchUsers(@Body request: SearchUserRequestDto): ResponseState<SearchUserResponseDto>

    /**
     * Follow and unfollow share request and response DTOs, so the path alone decides which action
     * the server performs.
     */
    @POST("/user/follow")
    suspend fun followUser(@Body request: UserFollowRequestDto): ResponseState<UserFollowResponseDto>

    @POST("/user/unfollow")
    suspend fun unfollowUser(@Body request: UserFollowRequestDto): ResponseState<UserFollowResponseDto>

    /**
     * The trailing slash is part of the path Retrofit sends. This call returns Result rather than
     * ResponseState, so callers handle it with Result's success and failure accessors.
     */
    @POST("/start/v3/")
    suspend fun startApp(@Body request: AppStartRequestDto): Result<AppStartResponseDto>

    /**
     * The selectable, active and subscribable lists all take CategoryRequestDto and return
     * CategoryListResponseDto.
     */
    @POST("/category/selectableList")
    suspend fun listSelectableCategories(@Body request: CategoryRequestDto): ResponseState<CategoryListResponseDto>

    /**
     * The default argument lets callers omit the body; Kotlin builds CategoryRequestDto() before
     * the call reaches Retrofit, so a body is still sent. Returns Result, unlike the sibling
     * category lists.
     */
    @POST("/category/activeList")
    suspend fun getActiveCategoryList(
        @Body request: CategoryRequestDto = CategoryRequestDto(),
    ): Result<CategoryListResponseDto>

    /**
     * Same default-body pattern as above, but wrapped in ResponseState.
     */
    @POST("/category/subscribableList")
    suspend fun getSubscribableCategoryList(
        @Body request: CategoryRequestDto = CategoryRequestDto(),
    ): ResponseState<CategoryListResponseDto>

    /**
     * Subscribe and unsubscribe share CategoryRequestDto and CategoryResponseDto; only the path
     * differs.
     */
    @POST("/category/subscribe")
    suspend fun subscribeCategory(@Body request: CategoryRequestDto): ResponseState<CategoryResponseDto>

    @POST("/category/unSubscribe")
    suspend fun unsubscribeCategory(@Body request: CategoryRequestDto): ResponseState<CategoryResponseDto>

    @POST("/feedback/add")
    suspend fun addFeedback(@Body request: FeedBackRequestDto): ResponseState<FeedBackResponseDto>

    /**
     * The two home feeds use separate request and response types.
     */
    @POST("/home/getItemListByCategory")
    suspend fun getItemListByCategory(@Body request: HomeItemListRequestDto): ResponseState<HomeItemListResponseDto>

    @POST("/home/getForMeItemList")
    suspend fun getForMeItemList(@Body request: HomeForMeRequestDto): ResponseState<HomeForMeResponseDto>

    /**
     * Adding a location returns ResponseState while checkAndUpdateDevice returns Result, though
     * both yield DeviceResponseDto.
     */
    @POST("/device/addLocation")
    suspend fun addDeviceLocation(@Body request: DeviceAddLocationRequestDto): ResponseState<DeviceResponseDto>

    @POST("/device/checkAndUpdate")
    suspend fun checkAndUpdateDevice(@Body request: DeviceRequestDto): Result<DeviceResponseDto>

    @POST("/deeplink/getFromAppLink")
    suspend fun getDeepLinkFromAppLink(@Body request: DeepLinkRequestDto): ResponseState<DeepLinkResponseDto>

    @GET("/image/avatarList")
    suspend fun getAvatarList(): ResponseState<AvatarListResponseDto>

    @POST("/image/saveDealImage")
    suspend fun saveDealImage(@Body request: ImageUploadRequestDto): ResponseState<ImageUploadResponseDto>

    @PUT("/image/setProfileImage")
    suspend fun setProfileImage(@Body requestDto: SetProfileImageRequestDto): ResponseState<EmptyResponseDto>

    /**
     * Requests a pre-signed S3 URL from this server; any later upload to that URL does not go
     * through this interface.
     */
    @POST("/aws-s3/pre-signed-url")
    suspend fun createAwsS3PreSignedUrl(
        @Body requestDto: AwsS3PreSignedUrlRequestDto,
    ): ResponseState<AwsS3PreSignedUrlResponseDto>

    /**
     * Listing and updating settings share SettingsRequestDto but return different response types.
     */
    @POST("/settings/list/v2")
    suspend fun getSettingsList(@Body request: SettingsRequestDto): ResponseState<UserSettingsListResponseDto>

    @POST("/settings/update")
    suspend fun updateSettings(@Body request: SettingsRequestDto): ResponseState<SettingResponseDto>

    /**
     * Key and tag search share SearchItemRequestDto and SearchResponseDto; the path selects how
     * the server interprets the request.
     */
    @POST("/search/byKey")
    suspend fun searchByKey(@Body request: SearchItemRequestDto): ResponseState<SearchResponseDto>

    @POST("/search/byTag")
    suspend fun searchByTag(@Body request: SearchItemRequestDto): ResponseState<SearchResponseDto>

    /**
     * Own profile and another user's profile share GetProfilePageRequestDto and
     * ProfilePageResponseDto, differing only by path.
     */
    @POST("/profile/getMyProfile")
    suspend fun getMyProfile(@Body request: GetProfilePageRequestDto): ResponseState<ProfilePageResponseDto>

    @POST("/profile/getUserProfile")
    suspend fun getProfileOfUser(@Body request: GetProfilePageRequestDto): ResponseState<ProfilePageResponseDto>

    @POST("/discover/getDiscoverList")
    suspend fun getDiscoverList(@Body request: GetDiscoverListRequestDto): ResponseState<GetDiscoverListResponseDto>

    /**
     * Posts a bare BaseRequestDto and receives TagListBySubscribedCategoryResponseDto.
     */
    @POST("/tag/getSuggestionsByCategory")
    suspend fun getSuggestedTagsByCategory(@Body requestDto: BaseRequestDto): ResponseState<TagListBySubscribedCategoryResponseDto>

    /**
     * As with the category lists, omitting the argument sends a freshly constructed
     * TagRequestDto().
     */
    @POST("/tag/subscribableList")
    suspend fun getSubscribableTagList(@Body request: TagRequestDto = TagRequestDto()): ResponseState<TagListResponseDto>

    @POST("/tag/selectableList")
    suspend fun getSelectableTagList(@Body request: TagRequestDto = TagRequestDto()): ResponseState<TagListResponseDto>

    /**
     * Subscribe, add and unsubscribe all take TagRequestDto and return TagResponseDto, so the path
     * is the only thing telling them apart.
     */
    @POST("/tag/subscribe")
    suspend fun subscribeTag(@Body request: TagRequestDto): ResponseState<TagResponseDto>

    @POST("/tag/add")
    suspend fun addTag(@Body request: TagRequestDto): ResponseState<TagResponseDto>

    @POST("/tag/unSubscribe")
    suspend fun unsubscribeTag(@Body request: TagRequestDto): ResponseState<TagResponseDto>

    /**
     * Deal comments and lottery comments use different request types but return the same
     * CommentResponseDto and CommentListResponseDto.
     */
    @POST("/comment/addToDeal")
    suspend fun addCommentToDeal(@Body request: CommentRequestDto): ResponseState<CommentResponseDto>

    @POST("/comment/getByDeal")
    suspend fun getCommentsByDeal(@Body request: CommentListRequestDto): ResponseState<CommentListResponseDto>

    /**
     * The "User" and "My" deal-comment lists share request and response types; only the path
     * differs.
     */
    @POST("/comment/getUserDealComments")
    suspend fun getUserDealComments(@Body request: UserDealCommentListRequestDto): ResponseState<UserDealCommentListResponseDto>

    @POST("/comment/getMyDealComments")
    suspend fun getMyDealComments(@Body request: UserDealCommentListRequestDto): ResponseState<UserDealCommentListResponseDto>

    @POST("/comment/addToLottery")
    suspend fun addCommentToLottery(@Body request: LotteryCommentRequestDto): ResponseState<CommentResponseDto>

    @POST("/comment/getByLottery")
    suspend fun getCommentsByLottery(@Body request: LotteryCommentListRequestDto): ResponseState<CommentListResponseDto>

    /**
     * The three comment vote calls reuse CommentRequestDto from addCommentToDeal, so one DTO
     * serves both posting and voting.
     */
    @POST("/comment/upVote")
    suspend fun upVoteComment(@Body request: CommentRequestDto): ResponseState<CommentResponseDto>

    @POST("/comment/downVote")
    suspend fun downVoteComment(@Body request: CommentRequestDto): ResponseState<CommentResponseDto>

    @POST("/comment/cancelVote")
    suspend fun cancelCommentVote(@Body request: CommentRequestDto): ResponseState<CommentResponseDto>

    /**
     * Every /deal call here takes DealRequestDto, so the path alone decides whether it adds,
     * fetches, votes or changes favorites.
     */
    @POST("/deal/add")
    suspend fun addDeal(@Body request: DealRequestDto): ResponseState<DealResponseDto>

    @POST("/deal/getById")
    suspend fun getDealById(@Body request: DealRequestDto): ResponseState<DealResponseDto>

    @POST("/deal/addFavorite")
    suspend fun addFavoriteDeal(@Body request: DealRequestDto): ResponseState<DealResponseDto>

    /**
     * Up-voting returns Result, whereas down-voting and cancelling return ResponseState, so code
     * handling all three votes must unwrap two kinds of result.
     */
    @POST("/deal/upVote")
    suspend fun upVoteDeal(@Body request: DealRequestDto): Result<DealResponseDto>

    @POST("/deal/downVote")
    suspend fun downVoteDeal(@Body request: DealRequestDto): ResponseState<DealResponseDto>

    @POST("/deal/removeFavorite")
    suspend fun removeFavorite(@Body request: DealRequestDto): ResponseState<DealResponseDto>

    @POST("/deal/cancelVote")
    suspend fun cancelDealVote(@Body request: DealRequestDto): ResponseState<DealResponseDto>

    /**
     * The shared-deal lists take UserSharedDealListRequestDto and return DealListResponseDto,
     * differing only by path.
     */
    @POST("/deal/getMySharedDealList")
    suspend fun getMySharedDeals(@Body request: UserSharedDealListRequestDto): ResponseState<DealListResponseDto>

    @POST("/deal/getUserSharedDealList")
    suspend fun getUserSharedDeals(@Body request: UserSharedDealListRequestDto): ResponseState<DealListResponseDto>

    @POST("/favorite/getList")
    suspend fun getFavoriteList(@Body request: FavouriteItemListRequestDto): ResponseState<GetFavoriteListResponseDto>

    /**
     * Joining returns LotteryJoinResponseDto, while viewLottery and getLotteryOnAir both return
     * LotteryResponseDto from the same request type.
     */
    @POST("/lottery/join")
    suspend fun joinLottery(@Body request: LotteryRequestDto): ResponseState<LotteryJoinResponseDto>

    @POST("/lottery/view")
    suspend fun viewLottery(@Body request: LotteryRequestDto): ResponseState<LotteryResponseDto>

    @POST("/lottery/getByIdOnAir")
    suspend fun getLotteryOnAir(@Body request: LotteryRequestDto): ResponseState<LotteryResponseDto>

    /**
     * Takes a dedicated LatestStoryListRequestDto and returns LatestStoryListResponseDto.
     */
    @POST("/story/getLatest")
    suspend fun getLatestStoryList(@Body request: LatestStoryListRequestDto): ResponseState<LatestStoryListResponseDto>
}
