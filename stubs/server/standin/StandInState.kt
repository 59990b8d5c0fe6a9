// Stand-in backend state: users, devices, categories, tags, deals, comments, lotteries, images, loaded from standin-seed.json.
package standin

import com.fasterxml.jackson.databind.JsonNode
import com.torrorix.hotdeals.core.model.core.Status
import com.torrorix.hotdeals.core.model.model.*
import com.torrorix.hotdeals.core.model.model.dealitemlist.DealItemType
import com.torrorix.hotdeals.core.model.model.dealitemlist.ItemDto
import com.torrorix.hotdeals.core.model.model.story.StoryGroupDto
import com.torrorix.hotdeals.core.model.model.walkThrough.WalkThroughDTO
import com.torrorix.hotdeals.core.model.request.*
import com.torrorix.hotdeals.core.model.response.*
import com.torrorix.hotdeals.core.network.model.RestResponse
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.URI
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.UUID
import javax.imageio.ImageIO
import kotlin.math.max
import kotlin.math.pow

/** Everything the stand-in server knows; every call runs under the server's lock on this object. */
class StandInState(private val origin: String) {

    class User(val id: Long, var username: String, val email: String, var password: String, val created: Date) {
        var firstName: String? = null
        var lastName: String? = null
        var bio: String? = null
        var image: String? = null
        var registeredRefCode: String? = null
        var socialId: String? = null
        var gender: Gender = Gender.UNDEFINED
        var rememberMe: String = UUID.randomUUID().toString()
        val refCode: String = "R${1000 + id}"
        val following = linkedSetOf<Long>()
        val categories = linkedSetOf<Long>()
        val tags = linkedSetOf<Long>()
        val favorites = linkedSetOf<Long>()
        val settings = mutableMapOf<String, Any>()
    }

    class Deal(var dto: DealDto, val creatorId: Long?, val categoryIds: Set<Long>, val tagIds: Set<Long>) {
        val votes = mutableMapOf<Long, VoteType>()
    }

    class Comment(val id: Long, val dealId: Long, val userId: Long, val message: String, val created: Date, val lotteryId: Long? = null) {
        val votes = mutableMapOf<Long, VoteType>()
    }

    class Image(val bytes: ByteArray, val contentType: String)

    private val seed: JsonNode = StandInServer.MAPPER.readTree(StandInState::class.java.getResource("/standin-seed.json"))
    private var nextId = 1000L
    private val users = linkedMapOf<Long, User>()
    private val sessions = mutableMapOf<String, Long>()
    private val devices = mutableListOf<DeviceDto>()
    private val locations = mutableMapOf<Long, GeoLocationDto>()
    private val categories = linkedMapOf<Long, CategoryDto>()
    private val tags = linkedMapOf<Long, TagDto>()
    private val tagCategories = mutableMapOf<Long, Set<Long>>()
    private val deals = linkedMapOf<Long, Deal>()
    private val comments = mutableListOf<Comment>()
    private val lotteries = linkedMapOf<Long, LotteryDto>()
    private val lotteryCategories = mutableMapOf<Long, Set<Long>>()
    private val lotteryButtons = mutableMapOf<Long, List<ButtonDto>>()
    private val lotteryUse = mutableMapOf<Pair<Long, Long>, Int>()
    private val feedback = mutableListOf<FeedBackDto>()
    private val images = mutableMapOf<String, Image>()
    private val uploads = mutableMapOf<String, String>()

    init {
        val now = System.currentTimeMillis()
        seed["users"].forEach { u ->
            val user = User(u["id"].asLong(), u["username"].asText(), u["email"].asText(), u["password"].asText(), Date(now - DAY * 90))
            user.image = abs(u["image"]?.asText())
            u["rememberMe"]?.let { user.rememberMe = it.asText() }
            u["categories"]?.forEach { user.categories += it.asLong() }
            users[user.id] = user
        }
        seed["categories"].forEach { c -> convert<CategoryDto>(c).let { categories[it.id] = it.copy(image = abs(it.image)) } }
        seed["tags"].forEach { t ->
            val tag = convert<TagDto>(t)
            tags[tag.id] = tag
            tagCategories[tag.id] = t["categoryIds"].map { it.asLong() }.toSet()
        }
        seed["deals"].forEach { d ->
            val dto = convert<DealDto>(d).apply {
                createdDate = Date(now - (d["ageHours"].asDouble() * HOUR).toLong())
                status = PublishStatus.PUBLISHED
                imageList = imageList.map { abs(it)!! }.toMutableList()
            }
            val deal = Deal(dto, d["creatorId"]?.asLong(), d["categoryIds"].map { it.asLong() }.toSet(), d["tagIds"].map { it.asLong() }.toSet())
            d["upVoters"]?.forEach { deal.votes[it.asLong()] = VoteType.UP }
            deals[dto.id] = deal
        }
        seed["lotteries"].forEach { l ->
            val dto = convert<LotteryDto>(l)
            dto.startDate = Date(now - DAY)
            dto.joinEndDate = Date(now + l["joinDays"].asLong() * DAY)
            dto.backgroundImage = abs(dto.backgroundImage)
            lotteries[dto.id] = dto
            lotteryCategories[dto.id] = l["categoryIds"].map { it.asLong() }.toSet()
            lotteryButtons[dto.id] = l["extraRightButtons"]?.map { convert<ButtonDto>(it) }.orEmpty()
        }
    }

    // ---- dispatch ----

    fun call(c: Call): Reply = when (c.path) {
        "/start/v3/" -> ok(startApp(c.read()))
        "/device/checkAndUpdate" -> ok(DeviceResponseDto(upsertDevice(c.read<DeviceRequestDto>().deviceDto)))
        "/device/addLocation" -> ok(addLocation(c.read()))
        "/deeplink/getFromAppLink" -> ok(DeepLinkResponseDto(deepLink(c.read<DeepLinkRequestDto>().appLink)))

        "/user/login" -> login(c.read())
        "/user/register" -> register(c.read())
        "/user/logout" -> { me(c).rememberMe = UUID.randomUUID().toString(); sessions.remove(c.session); Reply(RestResponse(Status.SUCCESS, LogoutResponseDto(true), null), session = "") }
        "/user/forgotPassword" -> ok(forgotPassword(c.read()))
        "/user/sendVerifyEmailAddressEmail" -> ok(SendVeriyfEmailAdressEmailResponseDto(true, "Doğrulama e-postası ${me(c).email} adresine gönderildi"))
        "/user/updatePassword" -> ok(updatePassword(me(c), c.read()))
        "/user/updateUsername" -> ok(updateUsername(me(c), c.read()))
        "/user/updateShortBio" -> ok(ChangeShortBioResponseDto(true).also { me(c).bio = c.read<ChangeShortBioRequestDto>().newBio })
        "/user/search" -> c.read<SearchUserRequestDto>().let { r ->
            val key = (r.key ?: "").lower()
            ok(SearchUserResponseDto(paged(users.values.filter { key.isNotBlank() && listOfNotNull(it.username, it.firstName, it.lastName).any { n -> n.lower().contains(key) } }, r.page, r.pageSize).map { userDto(it, viewer(c)) }))
        }
        "/user/follow" -> ok(follow(me(c), c.read(), true))
        "/user/unfollow" -> ok(follow(me(c), c.read(), false))
        "/user/getMyFollowerList" -> followList(c, me(c).id, followers = true)
        "/user/getMyFollowingList" -> followList(c, me(c).id, followers = false)
        "/user/getUserFollowerList" -> followList(c, targetUser(c.read<GetFollowerListRequestDto>().userDto).id, followers = true)
        "/user/getUserFollowingList" -> followList(c, targetUser(c.read<GetFollowerListRequestDto>().userDto).id, followers = false)
        "/profile/getMyProfile" -> ok(ProfilePageResponseDto(userDto = userDto(me(c), me(c))))
        "/profile/getUserProfile" -> targetUser(c.read<GetProfilePageRequestDto>().userDto).let { u ->
            ok(ProfilePageResponseDto(userDto = userDto(u, viewer(c)), following = viewer(c)?.following?.contains(u.id) == true))
        }

        "/category/activeList" -> ok(CategoryListResponseDto(categories.values.filter { it.onAir != false }.sortedBy { it.rank }.map { category(it, viewer(c)) }))
        "/category/selectableList" -> ok(CategoryListResponseDto(categories.values.filter { it.selectable != false }.sortedBy { it.rank }.map { category(it, viewer(c)) }))
        "/category/subscribableList" -> ok(CategoryListResponseDto(categories.values.sortedBy { it.rank }.map { category(it, viewer(c)) }))
        "/category/subscribe", "/category/unSubscribe" -> {
            val user = me(c)
            val cat = categories[c.read<CategoryRequestDto>().categoryDto?.id] ?: throw Refused("Kategori bulunamadı")
            if (c.path.endsWith("/subscribe")) user.categories += cat.id else user.categories -= cat.id
            ok(CategoryResponseDto(category(cat, user)))
        }
        "/tag/selectableList", "/tag/subscribableList" -> ok(TagListResponseDto(tags.values.sortedBy { it.rank }.map { tag(it, viewer(c)) }))
        "/tag/add" -> ok(TagResponseDto(tag(addTag(me(c), c.read<TagRequestDto>().tagDto?.name), viewer(c))))
        "/tag/subscribe", "/tag/unSubscribe" -> {
            val user = me(c)
            val t = tags[c.read<TagRequestDto>().tagDto?.id] ?: throw Refused("Etiket bulunamadı")
            if (c.path.endsWith("/subscribe")) user.tags += t.id else user.tags -= t.id
            ok(TagResponseDto(tag(t, user)))
        }
        "/tag/getSuggestionsByCategory" -> me(c).let { user ->
            ok(TagListBySubscribedCategoryResponseDto(user.categories.mapNotNull { categories[it] }.map { cat ->
                val used = deals.values.filter { cat.id in it.categoryIds }.flatMap { it.tagIds }
                CategoryTagModelDto(category(cat, user), tags.values.filter { cat.id in tagCategories[it.id].orEmpty() || it.id in used }.map { tag(it, user) }.toMutableList())
            }))
        }

        "/home/getItemListByCategory" -> c.read<HomeItemListRequestDto>().let { r ->
            ok(HomeItemListResponseDto(items(r.categoryDto?.id, r.sortType, r.page, r.pageSize, viewer(c)) { _, _ -> true }))
        }
        "/home/getForMeItemList" -> c.read<HomeForMeRequestDto>().let { r ->
            val user = viewer(c)
            val all = user == null || (user.categories.isEmpty() && user.tags.isEmpty())
            ok(HomeForMeResponseDto(items(r.categoryDto?.id, r.sortType, r.page, r.pageSize, user) { cats, tagIds ->
                all || cats.any { it in user!!.categories } || tagIds.any { it in user!!.tags }
            }))
        }
        "/favorite/getList" -> c.read<FavouriteItemListRequestDto>().let { r ->
            val user = me(c)
            ok(GetFavoriteListResponseDto(paged(user.favorites.reversed().mapNotNull { deals[it] }, r.page, r.pageSize).map { ItemDto(DealItemType.DEAL, dealDto(it, user)) }))
        }
        "/search/byKey" -> c.read<SearchItemRequestDto>().let { r ->
            val key = (r.searchKey ?: "").trim().lower()
            if (key.isEmpty()) throw Refused("Arama metni boş")
            search(c, r) { d -> listOfNotNull(d.dto.title, d.dto.summaryDescription, d.dto.description).any { it.lower().contains(key) } || d.tagIds.any { tags[it]?.name?.lower() == key } }
        }
        "/search/byTag" -> c.read<SearchItemRequestDto>().let { r ->
            val t = r.tagDto?.let { q -> tags[q.id] ?: tags.values.firstOrNull { it.name.equals(q.name, ignoreCase = true) } } ?: throw Refused("Etiket bulunamadı")
            search(c, r) { t.id in it.tagIds }
        }
        "/deal/add" -> ok(DealResponseDto(addDeal(me(c), c.read<DealRequestDto>().dealDto)))
        "/deal/getById" -> ok(DealResponseDto(dealDto(deal(c), viewer(c))))
        "/deal/upVote", "/deal/downVote", "/deal/cancelVote" -> {
            val user = me(c)
            val d = deal(c)
            when (c.path) {
                "/deal/upVote" -> d.votes[user.id] = VoteType.UP
                "/deal/downVote" -> d.votes[user.id] = VoteType.DOWN
                else -> d.votes.remove(user.id)
            }
            ok(DealResponseDto(dealDto(d, user)))
        }
        "/deal/addFavorite", "/deal/removeFavorite" -> {
            val user = me(c)
            val d = deal(c)
            if (c.path == "/deal/addFavorite") user.favorites += d.dto.id else user.favorites -= d.dto.id
            ok(DealResponseDto(dealDto(d, user)))
        }
        "/deal/getMySharedDealList" -> c.read<UserSharedDealListRequestDto>().let { r ->
            val user = me(c)
            ok(DealListResponseDto(paged(deals.values.filter { it.creatorId == user.id }.reversed(), r.page, r.pageSize).map { dealDto(it, user) }.toMutableList()))
        }
        "/deal/getUserSharedDealList" -> c.read<UserSharedDealListRequestDto>().let { r ->
            val owner = targetUser(r.userDto)
            ok(DealListResponseDto(paged(published().filter { it.creatorId == owner.id }.reversed(), r.page, r.pageSize).map { dealDto(it, viewer(c)) }.toMutableList()))
        }

        "/comment/addToDeal" -> c.read<CommentRequestDto>().let { r ->
            val d = deals[r.dealDto?.id] ?: throw Refused("Fırsat bulunamadı")
            addComment(me(c), r.commentDto, d.dto.id, null)
        }
        "/comment/getByDeal" -> c.read<CommentListRequestDto>().let { r ->
            val d = deals[r.dealDto?.id] ?: throw Refused("Fırsat bulunamadı")
            ok(CommentListResponseDto(paged(comments.filter { it.dealId == d.dto.id }.reversed(), r.page, r.pageSize).map { commentDto(it, viewer(c)) }.toMutableList()))
        }
        "/comment/addToLottery" -> c.read<LotteryCommentRequestDto>().let { r ->
            val lottery = lotteries[r.lotteryDto?.id] ?: throw Refused("Çekiliş bulunamadı")
            addComment(me(c), r.commentDto, 0, lottery.id)
        }
        "/comment/getByLottery" -> c.read<LotteryCommentListRequestDto>().let { r ->
            val lottery = lotteries[r.lotteryDto?.id] ?: throw Refused("Çekiliş bulunamadı")
            ok(CommentListResponseDto(paged(comments.filter { it.lotteryId == lottery.id }.reversed(), r.page, r.pageSize).map { commentDto(it, viewer(c)) }.toMutableList()))
        }
        "/comment/upVote", "/comment/downVote", "/comment/cancelVote" -> {
            val user = me(c)
            val id = c.read<CommentRequestDto>().commentDto?.id
            val comment = comments.firstOrNull { it.id == id } ?: throw Refused("Yorum bulunamadı")
            when (c.path) {
                "/comment/upVote" -> comment.votes[user.id] = VoteType.UP
                "/comment/downVote" -> comment.votes[user.id] = VoteType.DOWN
                else -> comment.votes.remove(user.id)
            }
            ok(CommentResponseDto(commentDto(comment, user)))
        }
        "/comment/getMyDealComments" -> userComments(c, me(c))
        "/comment/getUserDealComments" -> userComments(c, targetUser(c.read<UserDealCommentListRequestDto>().userDto))

        "/discover/getDiscoverList" -> ok(GetDiscoverListResponseDto(discover(viewer(c))))
        "/story/getLatest" -> ok(LatestStoryListResponseDto(seed["storyGroups"].map { g ->
            convert<StoryGroupDto>(g).let { s -> s.copy(groupImageUrl = abs(s.groupImageUrl), storyList = s.storyList.map { it.copy(imageUrl = abs(it.imageUrl)) }) }
        }.sortedBy { it.order }))
        "/settings/list/v2" -> ok(UserSettingsListResponseDto(settings(me(c))))
        "/settings/update" -> ok(updateSetting(me(c), c.read()))
        "/feedback/add" -> ok(addFeedback(c.read<FeedBackRequestDto>().feedBackDto))

        "/image/avatarList" -> ok(AvatarListResponseDto(seed["avatars"].map { abs(it.asText())!! }))
        "/image/saveDealImage" -> c.read<ImageUploadRequestDto>().let { r ->
            val bytes = try { Base64.getMimeDecoder().decode(r.imgStr.orEmpty()) } catch (e: IllegalArgumentException) { ByteArray(0) }
            if (bytes.isEmpty()) throw Refused("Görsel okunamadı")
            val id = "deal-${nextId++}-${r.imgName ?: "image"}"
            images[id] = Image(bytes, "image/jpeg")
            ok(ImageUploadResponseDto("$origin/img/$id"))
        }
        "/image/setProfileImage" -> ok(EmptyResponseDto(true).also { me(c).image = c.read<SetProfileImageRequestDto>().imageUrl })
        "/aws-s3/pre-signed-url" -> c.read<AwsS3PreSignedUrlRequestDto>().let { r ->
            val id = "${r.type.name.lowercase()}-${nextId++}-${r.filename ?: "file"}"
            uploads[id] = r.contentType
            // The upload link points back at this server and carries no signature or expiry time,
            // unlike an Amazon S3 pre-signed URL, which holds a signature in its query and is
            // refused once it expires.
            ok(AwsS3PreSignedUrlResponseDto("$origin/upload/$id", "$origin/img/$id"))
        }

        "/lottery/view" -> ok(lotteryView(c, onAirOnly = false))
        "/lottery/getByIdOnAir" -> ok(lotteryView(c, onAirOnly = true))
        "/lottery/join" -> ok(joinLottery(me(c), c.read()))
        else -> Reply(null, 404)
    }

    /** Stores the bytes PUT to a pre-signed URL this server issued; false for any other id. */
    fun storeUpload(id: String, bytes: ByteArray, contentType: String?): Boolean {
        val declared = uploads[id] ?: return false
        images[id] = Image(bytes, contentType ?: declared)
        return true
    }

    fun image(id: String): Image? = images[id] ?: id.takeIf { n -> seed["images"].any { it.asText() == n } }?.let { png(it) }

    // ---- session, users ----

    private fun ok(content: Any) = Reply(RestResponse(Status.SUCCESS, content, null))

    private fun viewer(c: Call): User? = sessions[c.session]?.let { users[it] }

    private fun me(c: Call): User = viewer(c) ?: throw NotSignedIn()

    private fun targetUser(dto: UserDto?): User = users[dto?.id] ?: throw Refused("Kullanıcı bulunamadı")

    private fun signedIn(user: User, showZennoNix: Boolean = user.categories.isEmpty()): Reply {
        val session = UUID.randomUUID().toString()
        sessions[session] = user.id
        val content = LoginResponseDto(userDto(user, user), user.rememberMe, mapOf("userId" to user.id.toString()), showZennoNix)
        return Reply(RestResponse(Status.SUCCESS, content, null), session = session)
    }

    private fun login(r: LoginRequestDto): Reply {
        r.rememberMeToken?.takeIf { it.isNotBlank() }?.let { token ->
            return signedIn(users.values.firstOrNull { it.rememberMe == token } ?: throw Refused("Oturum süresi doldu, lütfen tekrar giriş yapın"))
        }
        r.userDto?.let { dto -> (dto.googleUserId ?: dto.fbUserId)?.let { return socialSignIn(dto, it) } }
        val name = (r.userDto?.email ?: r.userDto?.username).orEmpty().trim()
        val user = users.values.firstOrNull { it.email.equals(name, true) || it.username.equals(name, true) }
        if (user == null || user.password != r.userDto?.password) throw Refused("E-posta/kullanıcı adı veya şifre hatalı")
        return signedIn(user)
    }

    /** Google or Facebook: the account's id finds its user, else its e-mail does, else a user is registered with it. */
    private fun socialSignIn(dto: UserDto, accountId: String): Reply {
        val email = dto.email?.trim().orEmpty()
        val known = users.values.firstOrNull { it.socialId == accountId }
            ?: users.values.firstOrNull { email.isNotEmpty() && it.email.equals(email, true) }
        if (known != null) return signedIn(known.also { it.socialId = accountId })
        val base = email.substringBefore("@").ifEmpty { "uye" }
        val username = generateSequence(base) { base + (1000 + nextId) }.first { name -> users.values.none { it.username.equals(name, true) } }
        val user = User(nextId++, username, email, "", Date())
        user.socialId = accountId
        user.firstName = dto.firstName
        user.lastName = dto.lastName
        user.image = dto.image
        users[user.id] = user
        return signedIn(user, showZennoNix = true)
    }

    private fun register(r: RegisterRequestDto): Reply {
        val dto = r.userDto ?: throw Refused("Kullanıcı bilgisi eksik")
        val email = dto.email?.trim().orEmpty()
        if (!email.matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) throw Refused("Geçerli bir e-posta adresi girin")
        if (users.values.any { it.email.equals(email, true) }) throw Refused("Bu e-posta adresi ile kayıtlı bir kullanıcı var")
        val password = dto.password.orEmpty()
        if (password.length < 6) throw Refused("Şifre en az 6 karakter olmalı")
        val username = dto.username?.trim()?.takeIf { it.isNotEmpty() } ?: email.substringBefore("@")
        if (users.values.any { it.username.equals(username, true) }) throw Refused("Bu kullanıcı adı alınmış")
        val user = User(nextId++, username, email, password, Date())
        user.firstName = dto.firstName
        user.lastName = dto.lastName
        user.image = dto.image
        user.gender = dto.gender
        user.registeredRefCode = r.refCode?.takeIf { code -> users.values.any { it.refCode == code } }
        users[user.id] = user
        return signedIn(user, showZennoNix = true)
    }

    private fun forgotPassword(r: ForgotPasswordRequestDto): ForgotPasswordResponseDto {
        val user = users.values.firstOrNull { it.email.equals(r.email?.trim(), true) } ?: throw Refused("Bu e-posta adresi ile kayıtlı kullanıcı yok")
        return ForgotPasswordResponseDto(true, "Şifre sıfırlama bağlantısı ${user.email} adresine gönderildi")
    }

    private fun updatePassword(user: User, r: ChangePasswordRequestDto): ChangePasswordResponseDto {
        if (r.oldPassword != user.password) throw Refused("Mevcut şifre hatalı")
        val new = r.newPassword.orEmpty()
        if (new.length < 6) throw Refused("Şifre en az 6 karakter olmalı")
        user.password = new
        return ChangePasswordResponseDto(true)
    }

    private fun updateUsername(user: User, r: ChangeUsernameRequestDto): ChangeUsernameResponseDto {
        val name = r.newUserName?.trim().orEmpty()
        if (name.length < 3) throw Refused("Kullanıcı adı en az 3 karakter olmalı")
        if (users.values.any { it.id != user.id && it.username.equals(name, true) }) throw Refused("Bu kullanıcı adı alınmış")
        user.username = name
        return ChangeUsernameResponseDto(true)
    }

    private fun follow(user: User, r: UserFollowRequestDto, on: Boolean): UserFollowResponseDto {
        val target = targetUser(r.userDto)
        if (target.id == user.id) throw Refused("Kendinizi takip edemezsiniz")
        if (on) user.following += target.id else user.following -= target.id
        return UserFollowResponseDto(true)
    }

    private fun followList(c: Call, userId: Long, followers: Boolean): Reply {
        val r = c.read<GetFollowerListRequestDto>()
        val list = if (followers) users.values.filter { userId in it.following } else users[userId]!!.following.mapNotNull { users[it] }
        return ok(GetFollowerListResponseDto(paged(list, r.page, r.pageSize).map { userDto(it, viewer(c)) }))
    }

    private fun userDto(u: User, viewer: User?) = UserDto(
        id = u.id, username = u.username, firstName = u.firstName, lastName = u.lastName,
        email = if (viewer?.id == u.id) u.email else null, image = u.image, gender = u.gender, createdDate = u.created, hotDealsAge = timeText(u.created), shortBio = u.bio,
        refCode = if (viewer?.id == u.id) u.refCode else null, registeredRefCode = u.registeredRefCode,
        emailVerified = false, followCount = u.following.size, followerCount = users.values.count { u.id in it.following },
        sharedDealCount = deals.values.count { it.creatorId == u.id }, commentCount = comments.count { it.userId == u.id },
        shareUrl = "$origin/user/${u.id}", following = viewer?.following?.contains(u.id) == true,
    )

    // ---- devices, start, deep links ----

    private fun upsertDevice(dto: DeviceDto?): DeviceDto {
        val udId = dto?.udId?.takeIf { it.isNotBlank() } ?: throw Refused("Cihaz kimliği eksik")
        val old = devices.firstOrNull { it.udId == udId }
        val device = dto.copy(id = old?.id ?: nextId++)
        devices.remove(old)
        devices += device
        return device
    }

    private fun addLocation(r: DeviceAddLocationRequestDto): DeviceResponseDto {
        val device = devices.firstOrNull { it.id == r.deviceDto?.id || (it.udId != null && it.udId == r.deviceDto?.udId) } ?: throw Refused("Cihaz bulunamadı")
        locations[device.id] = r.geoLocationDto ?: throw Refused("Konum eksik")
        return DeviceResponseDto(device)
    }

    private fun startApp(r: AppStartRequestDto): AppStartResponseDto {
        r.deviceDto?.takeIf { !it.udId.isNullOrBlank() }?.let { upsertDevice(it) }
        val cms = seed["cms"].fields().asSequence().associate { (page, texts) ->
            page to texts.fields().asSequence().associate { (k, v) -> k to v.asText() as Any }
        }
        val walkThrough = seed["walkThrough"].map { convert<WalkThroughDTO>(it).let { w -> w.copy(imageUrl = abs(w.imageUrl)) } }
        return AppStartResponseDto(cms, walkThrough.sortedBy { it.itemOrder }, convert<AppUpdateDto>(seed["appUpdate"]))
    }

    /** Maps an app link's first path segment to a screen of the app's own scheme; the id must exist. */
    private fun deepLink(appLink: String?): String {
        val segments = (try { URI(appLink.orEmpty().trim()).path.orEmpty() } catch (e: Exception) { "" }).split("/").filter { it.isNotEmpty() }
        val screen = seed["appLinkScreens"][segments.firstOrNull()?.lower() ?: ""]?.asText() ?: return "hotdeals://home"
        val id = segments.getOrNull(1) ?: return "hotdeals://$screen"
        val known = when (screen) {
            "dealDetail" -> deals.containsKey(id.toLongOrNull())
            "lotteryDetail" -> lotteries.containsKey(id.toLongOrNull())
            "userProfile" -> users.containsKey(id.toLongOrNull())
            else -> true
        }
        if (!known) throw Refused("Bağlantı geçersiz")
        return if (screen == "userProfile") "hotdeals://$screen?userId=$id" else "hotdeals://$screen?id=$id"
    }

    // ---- categories, tags ----

    private fun category(c: CategoryDto, viewer: User?) = c.copy(subscribed = viewer?.categories?.contains(c.id) == true)

    private fun tag(t: TagDto, viewer: User?) = t.copy(subscribed = viewer?.tags?.contains(t.id) == true)

    private fun addTag(user: User, name: String?): TagDto {
        val clean = name?.trim()?.removePrefix("#").orEmpty()
        if (clean.length < 2) throw Refused("Etiket en az 2 karakter olmalı")
        tags.values.firstOrNull { it.name.equals(clean, true) }?.let { return it }
        val tag = TagDto(id = nextId++, name = clean, rank = tags.size, onAir = true)
        tags[tag.id] = tag
        tagCategories[tag.id] = emptySet()
        return tag
    }

    // ---- deals ----

    private fun published() = deals.values.filter { it.dto.status == PublishStatus.PUBLISHED }

    private fun deal(c: Call): Deal = deals[c.read<DealRequestDto>().dealDto.id] ?: throw Refused("Fırsat bulunamadı")

    private fun rating(votes: Map<Long, VoteType>) = votes.values.count { it == VoteType.UP } - votes.values.count { it == VoteType.DOWN }

    private fun hotScore(d: Deal): Double {
        val hours = (System.currentTimeMillis() - (d.dto.createdDate?.time ?: 0)) / HOUR.toDouble()
        return (rating(d.votes) + 1) / (max(hours, 0.0) + 2).pow(1.5)
    }

    private fun dealDto(d: Deal, viewer: User?) = d.dto.copy(
        ratingCount = rating(d.votes).toString(), voteType = viewer?.let { d.votes[it.id] },
        favoriteCount = users.values.count { d.dto.id in it.favorites }.toString(), isFavorite = viewer?.favorites?.contains(d.dto.id) == true,
        commentCount = comments.count { it.dealId == d.dto.id }.toString(), hotScore = hotScore(d),
        createrUser = d.creatorId?.let { users[it] }?.let { userDto(it, viewer) },
        categoryList = d.categoryIds.mapNotNull { categories[it] }.map { category(it, viewer) }.toMutableSet(),
        tagList = d.tagIds.mapNotNull { tags[it] }.map { tag(it, viewer) }.toMutableSet(),
        shareUrl = "$origin/deal/${d.dto.id}", shareText = "Bu fırsatı kaçırma: ${d.dto.title}",
        createdDateStr = d.dto.createdDate?.let { SimpleDateFormat("dd.MM.yyyy", Locale.ROOT).format(it) },
        // The "get the deal" button: the router's web link opens the deal's link in the app's web screen.
        linkButtonDto = d.dto.link?.let { ButtonDto("Fırsata git", "hotdeals://web?url=${query(it)}&title=${query(d.dto.title.orEmpty())}") },
    )

    private fun query(value: String) = URLEncoder.encode(value, "UTF-8").replace("+", "%20")

    private fun addDeal(user: User, dto: DealDto): DealDto {
        val title = dto.title?.trim().orEmpty()
        if (title.length < 5) throw Refused("Başlık en az 5 karakter olmalı")
        val categoryIds = dto.categoryList.mapNotNull { c -> categories[c.id]?.takeIf { it.selectable != false }?.id }.toSet()
        if (categoryIds.isEmpty()) throw Refused("En az bir kategori seçin")
        val tagIds = dto.tagList.map { t -> tags[t.id]?.id ?: addTag(user, t.name).id }.toSet()
        val link = dto.link?.trim()?.takeIf { it.isNotEmpty() }
        val duplicate = link != null && published().any { it.dto.link == link }
        val saved = dto.copy(
            id = nextId++, title = title, link = link, createdDate = Date(), lastModifiedDate = Date(),
            status = if (duplicate) PublishStatus.NOT_PUBLISHED else PublishStatus.PUBLISHED,
            statusReason = if (duplicate) PublishStatusReason.ALREADY_SHARED else PublishStatusReason.NONE,
            imageList = dto.imageList.toMutableList(),
        )
        val deal = Deal(saved, user.id, categoryIds, tagIds)
        deals[saved.id] = deal
        return dealDto(deal, user)
    }

    /** Deals (and on-air lotteries first) of a category, filtered, sorted by [sort] and paged. */
    private fun items(categoryId: Long?, sort: ItemSortType, page: Int, size: Int, viewer: User?, filter: (Set<Long>, Set<Long>) -> Boolean): List<ItemDto> {
        val inCategory = { cats: Set<Long> -> categoryId == null || categoryId == 0L || categoryId in cats }
        val lotteryItems = lotteries.values.filter { it.onAir == true && inCategory(lotteryCategories[it.id].orEmpty()) && filter(lotteryCategories[it.id].orEmpty(), emptySet()) }
            .sortedBy { it.rank }.map { ItemDto(DealItemType.LOTTERY, lotteryDto = it) }
        val dealItems = sorted(published().filter { inCategory(it.categoryIds) && filter(it.categoryIds, it.tagIds) }, sort)
            .map { ItemDto(DealItemType.DEAL, dealDto(it, viewer)) }
        return paged(lotteryItems + dealItems, page, size)
    }

    private fun sorted(list: List<Deal>, sort: ItemSortType): List<Deal> {
        val now = System.currentTimeMillis()
        val window = when (sort) { ItemSortType.TOP_1D -> DAY; ItemSortType.TOP_1W -> 7 * DAY; ItemSortType.TOP_1M -> 30 * DAY; else -> Long.MAX_VALUE }
        return when (sort) {
            ItemSortType.HOT -> list.sortedByDescending { hotScore(it) }
            ItemSortType.NEW -> list.sortedByDescending { it.dto.createdDate }
            else -> list.filter { now - (it.dto.createdDate?.time ?: 0) <= window }.sortedByDescending { rating(it.votes) }
        }
    }

    private fun search(c: Call, r: SearchItemRequestDto, match: (Deal) -> Boolean): Reply =
        ok(SearchResponseDto(paged(sorted(published().filter(match), ItemSortType.NEW), r.page, r.pageSize).map { ItemDto(DealItemType.DEAL, dealDto(it, viewer(c))) }))

    // ---- comments ----

    private fun commentDto(cm: Comment, viewer: User?) = CommentDto(
        id = cm.id, message = cm.message, timeText = timeText(cm.created), ratingCount = rating(cm.votes).toString(),
        createdDate = cm.created, voteType = viewer?.let { cm.votes[it.id] }, lastModifiedDate = cm.created,
        user = users[cm.userId]?.let { userDto(it, viewer) }, onAir = true,
    )

    /** A comment on a deal, or on a lottery when [lotteryId] is given; an empty message is refused. */
    private fun addComment(user: User, dto: CommentDto?, dealId: Long, lotteryId: Long?): Reply {
        val message = dto?.message?.trim().orEmpty()
        if (message.isEmpty()) throw Refused("Yorum boş olamaz")
        val comment = Comment(nextId++, dealId, user.id, message, Date(), lotteryId)
        comments += comment
        return ok(CommentResponseDto(commentDto(comment, user)))
    }

    private fun userComments(c: Call, user: User): Reply {
        val r = c.read<UserDealCommentListRequestDto>()
        return ok(UserDealCommentListResponseDto(paged(comments.filter { it.userId == user.id && it.lotteryId == null }.reversed(), r.page, r.pageSize).map { cm ->
            UserDealCommentDto(commentDto(cm, viewer(c)), deals[cm.dealId]?.let { dealDto(it, viewer(c)) }, userDto(user, viewer(c)),
                cm.votes.values.count { it == VoteType.UP }, cm.votes.values.count { it == VoteType.DOWN }, rating(cm.votes))
        }))
    }

    private fun timeText(date: Date): String {
        val minutes = (System.currentTimeMillis() - date.time) / 60_000
        return when {
            minutes < 1 -> "şimdi"
            minutes < 60 -> "$minutes dk"
            minutes < 24 * 60 -> "${minutes / 60} sa"
            else -> "${minutes / (24 * 60)} gün"
        }
    }

    // ---- discover, settings, feedback, lottery ----

    private fun discover(viewer: User?): List<DiscoverGroupDto> {
        val titles = seed["discoverTitles"]
        val banners = seed["banners"].map { convert<BannerDto>(it).let { b -> b.copy(image = abs(b.image)) } }
        val topDeals = sorted(published(), ItemSortType.TOP_1W).take(10).map { dealDto(it, viewer) }
        val topUsers = users.values.filter { it.id != viewer?.id }.sortedByDescending { u -> users.values.count { u.id in it.following } }.take(10).map { userDto(it, viewer) }
        val topTags = tags.values.sortedByDescending { t -> deals.values.count { t.id in it.tagIds } }.take(10).map { tag(it, viewer) }
        return listOf(
            DiscoverGroupDto(titles["BANNER"].asText(), 0, DiscoverGroupType.BANNER, bannerList = banners),
            DiscoverGroupDto(titles["DEAL"].asText(), 1, DiscoverGroupType.DEAL, dealList = topDeals),
            DiscoverGroupDto(titles["CATEGORY"].asText(), 2, DiscoverGroupType.CATEGORY, categoryList = categories.values.sortedBy { it.rank }.map { category(it, viewer) }),
            DiscoverGroupDto(titles["USER"].asText(), 3, DiscoverGroupType.USER, userList = topUsers),
            DiscoverGroupDto(titles["TAG"].asText(), 4, DiscoverGroupType.TAG, tagList = topTags),
        ).filter { it.bannerList.isNotEmpty() || !it.dealList.isNullOrEmpty() || it.userList.isNotEmpty() || it.categoryList.isNotEmpty() || it.tagList.isNotEmpty() }
    }

    private fun settings(user: User): List<UserSettingGroupDto> = seed["settings"].map { g ->
        convert<UserSettingGroupDto>(g).apply {
            settingList.forEach { s ->
                when (val v = user.settings[s.key]) { is Boolean -> s.enable = v; is Int -> s.distance = v }
            }
            settingList = settingList.sortedBy { it.order }.toMutableSet()
        }
    }.sortedBy { it.order }

    private fun updateSetting(user: User, r: SettingsRequestDto): SettingResponseDto {
        val setting = settings(user).flatMap { it.settingList }.firstOrNull { it.key == r.key } ?: throw Refused("Ayar bulunamadı")
        when (setting.type) {
            UserSettingType.CHECKABLE -> user.settings[setting.key!!] = r.newBooleanValue ?: throw Refused("Ayar değeri eksik")
            UserSettingType.FOLLOWDISTANCE -> user.settings[setting.key!!] = r.distance?.takeIf { it >= 0 } ?: throw Refused("Mesafe eksik")
            else -> throw Refused("Bu ayar değiştirilemez")
        }
        return SettingResponseDto(success = true)
    }

    private fun addFeedback(dto: FeedBackDto?): FeedBackResponseDto {
        if (dto == null || dto.title.isNullOrBlank() || dto.description.isNullOrBlank()) throw Refused("Başlık ve açıklama gerekli")
        val saved = dto.copy(id = nextId++)
        feedback += saved
        return FeedBackResponseDto(saved)
    }

    private fun lotteryView(c: Call, onAirOnly: Boolean): LotteryResponseDto {
        val lottery = lotteries[c.read<LotteryRequestDto>().lotteryDto?.id] ?: throw Refused("Çekiliş bulunamadı")
        if (onAirOnly && lottery.onAir != true) throw Refused("Çekiliş yayında değil")
        val open = lottery.onAir == true && (lottery.joinEndDate?.time ?: 0) > System.currentTimeMillis()
        val left = viewer(c)?.let { lottery.rightPerUser - (lotteryUse[lottery.id to it.id] ?: 0) } ?: lottery.rightPerUser
        lottery.joinEnded = !open
        lottery.commentCount = comments.count { it.lotteryId == lottery.id }.toString()
        lottery.shareUrl = "$origin/lottery/${lottery.id}"
        return LotteryResponseDto(lottery, showJoinButton = open && left > 0, showShareButton = lottery.onAir == true)
    }

    private fun joinLottery(user: User, r: LotteryRequestDto): LotteryJoinResponseDto {
        val lottery = lotteries[r.lotteryDto?.id] ?: throw Refused("Çekiliş bulunamadı")
        val remainingMs = (lottery.joinEndDate?.time ?: 0) - System.currentTimeMillis()
        if (lottery.onAir != true || remainingMs <= 0) throw Refused("Çekilişe katılım süresi doldu")
        val used = lotteryUse[lottery.id to user.id] ?: 0
        if (used >= lottery.rightPerUser) throw Refused("Katılım hakkınız kalmadı")
        lotteryUse[lottery.id to user.id] = used + 1
        return LotteryJoinResponseDto(
            usedCount = used + 1, remainingCount = lottery.rightPerUser - used - 1, title = lottery.title,
            desc1 = "${used + 1}. katılımınız alındı", remainingTimeInMs = remainingMs, buttonList = lotteryButtons[lottery.id].orEmpty(),
        )
    }

    // ---- helpers ----

    private inline fun <reified T> convert(node: JsonNode): T = StandInServer.MAPPER.treeToValue(node, T::class.java)

    private fun <T> paged(list: List<T>, page: Int, size: Int): List<T> =
        if (size <= 0 || page < 0) emptyList() else list.drop(page * size).take(size)

    private fun String.lower() = lowercase(Locale.ROOT)

    /** Seed image paths are relative to this server. */
    private fun abs(url: String?): String? = url?.let { if (it.startsWith("http")) it else "$origin/$it" }

    /** A small solid PNG whose colour follows the name, served for seeded image paths. */
    private fun png(name: String): Image {
        val img = BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        g.color = Color(name.hashCode() and 0xFFFFFF)
        g.fillRect(0, 0, 16, 16)
        g.dispose()
        val out = ByteArrayOutputStream()
        ImageIO.write(img, "png", out)
        return Image(out.toByteArray(), "image/png")
    }

    companion object {
        const val HOUR = 3_600_000L
        const val DAY = 24 * HOUR
    }
}
