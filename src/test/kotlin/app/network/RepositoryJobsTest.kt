/*
 * Tests each repository job end to end over ApiServer's real services. Every test queues an
 * answer, runs the job, then checks the path and JSON body of the request taken from the server
 * and the value the job returned. Flow-returning jobs are read through data(), suspend jobs inside
 * runBlocking, and view-model jobs by idling the main looper with settle().
 */
package app.network

import app.imageupload.ImageUploader
import app.remote.ForwardingRemoteSource
import app.repository.AppLinkRepository
import app.repository.CategoryRepository
import app.repository.CommentRepository
import app.repository.DataSourceAccess
import app.repository.ImageRepositoryImpl
import app.repository.SettingsRepositoryImpl
import app.repository.TagRepositoryImpl
import app.repository.UserProfileRepository
import app.datasource.service.AppStartRepository
import app.datasource.service.CommentRepositoryImpl
import app.datasource.service.DealRepositoryImpl
import app.datasource.service.DeepLinkRepositoryImpl
import app.datasource.service.ImageRepository
import app.datasource.service.ImageUploadRepository
import app.datasource.service.SettingsRepository
import app.datasource.service.UserApiClient
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.model.CategoryDto
import com.torrorix.hotdeals.core.model.model.CommentDto
import com.torrorix.hotdeals.core.model.model.DealDto
import com.torrorix.hotdeals.core.model.model.DeviceDto
import com.torrorix.hotdeals.core.model.model.ImageUploadType
import com.torrorix.hotdeals.core.model.model.TagDto
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.core.model.model.UserSettingGroupDto
import com.torrorix.hotdeals.viewModel.UserSettingsViewModel
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import com.torrorix.hotdeals.core.model.response.ImageUploadResponseDto
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Each repository job: the request the real service sends and the value the caller gets back. */
@RunWith(RobolectricTestRunner::class)
class RepositoryJobsTest : ApiServer() {
    /**
     * readUtf8 consumes the body buffer, so this can be called only once for each request.
     */
    private fun RecordedRequest.json(): JsonNode = ObjectMapper().readTree(body.readUtf8())

    /**
     * Collects the flow and keeps only the Success emission. single() throws unless exactly one
     * arrives, so a flow that ends in Error fails the test.
     */
    private fun <T> Flow<ResponseState<T>>.data(): T =
        runBlocking { filterIsInstance<ResponseState.Success<T>>().single().data }

    private val users get() = UserProfileRepository(UserApiClient(api), Dispatchers.IO)
    private val deals get() = DataSourceAccess(DealRepositoryImpl(api), Dispatchers.IO)

    @Test
    fun signInPostsTheCredentialsToLogin() {
        // The answer carries an extra field the login response does not use, alongside the user
        // and token.
        success("""{"userDto":{"id":4,"username":"ada"},"rememberMeToken":"t1","extra":1}""")
        val login = users.loginUser(UserDto(username = "ada", password = "pw")).data()
        val request = taken()
        assertEquals("/user/login", request.path)
        // The password must travel in the JSON body under userDto.
        assertEquals("pw", request.json()["userDto"]["password"].asText())
        assertEquals(4L, login.userDto?.id)
        assertEquals("t1", login.rememberMeToken)
    }

    @Test
    fun rememberMeLoginAndAppStartAnswerResults() = runBlocking {
        success("""{"userDto":{"id":4}}""")
        assertEquals(4L, users.loginWithKey("token").getOrThrow().userDto?.id)
        // The remember-me token is sent as rememberMeToken at the top level of the body.
        assertEquals("token", taken().json()["rememberMeToken"].asText())
        success("""{"walkThroughList":[]}""")
        assertTrue(AppStartRepository(api).registerDevice(DeviceDto()).isSuccess)
        // Device registration goes to the versioned start path.
        assertEquals("/start/v3/", taken().path)
    }

    @Test
    fun followGoesToFollowUnderSecureWhenSignedIn() {
        // With a user in the session the follow call is sent under the /secure prefix that the
        // path check below expects.
        session.setMutableUser(UserDto(id = 1))
        success("""{"success":true}""")
        assertTrue(users.followUser(UserDto(id = 9)).data().success)
        val request = taken()
        assertEquals("/secure/user/follow", request.path)
        assertEquals(9, request.json()["userDto"]["id"].asInt())
    }

    @Test
    fun categorySubscribeSendsTheCategory() {
        success("""{"categoryDto":{"id":3,"subscribed":true}}""")
        val repository = CategoryRepository(app.datasource.service.CategoryRepository(api), Dispatchers.IO)
        assertTrue(repository.insertCategory(CategoryDto(id = 3)).data().categoryDto!!.subscribed)
        val request = taken()
        assertEquals("/category/subscribe", request.path)
        assertEquals(3, request.json()["categoryDto"]["id"].asInt())
    }

    @Test
    fun dealVoteAndFavouriteReachTheirEndpoints() = runBlocking {
        success("""{"dealDto":{"id":5,"voteType":"UP"}}""")
        // upVoteDeal is a suspend call returning Result, so getOrThrow fails the test on error.
        // The id 5 must appear both in the answer and in the request body.
        assertEquals(5L, deals.upVoteDeal(5).getOrThrow().dealDto?.id)
        val vote = taken()
        assertEquals("/deal/upVote", vote.path)
        assertEquals(5, vote.json()["dealDto"]["id"].asInt())
        success("""{"dealDto":{"id":5,"isFavorite":true}}""")
        // addToFavouriteDeals returns a Flow, read through data(); only its path is checked.
        deals.addToFavouriteDeals(5).data()
        assertEquals("/deal/addFavorite", taken().path)
    }

    @Test
    fun commentPostSendsDealAndMessage() {
        success("""{"commentDto":{"id":8,"message":"nice"}}""")
        val comments = CommentRepository(CommentRepositoryImpl(api))
        val posted = comments.postComment(DealDto(id = 5), CommentDto(message = "nice")).data()
        // also checks the path before json() consumes the body.
        val body = taken().also { assertEquals("/comment/addToDeal", it.path) }.json()
        assertEquals(5, body["dealDto"]["id"].asInt())
        assertEquals("nice", body["commentDto"]["message"].asText())
        assertEquals(8L, posted.commentDto?.id)
    }

    @Test
    fun imageUploadGetsASignedUrlThenPutsTheBytes() {
        // Three bytes are written so that the PUT body size can be checked exactly.
        val file = File.createTempFile("photo", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The signed URL points back at the mock server, so the upload lands there too, and the
        // empty MockResponse queued next answers the PUT.
        success("""{"signedUrl":"${server.url("/upload/1")}","publicUrl":"https://img/1"}""")
        server.enqueue(MockResponse())
        val images = ImageRepositoryImpl(ImageRepository(api), ImageUploadRepository(uploads))
        val uploaded: ImageUploadResponseDto = ImageUploader(images).upload(ImageUploadType.USER, file = file).data()
        // Requests are taken in the order sent: the presign call first, then the upload.
        val presign = taken().json()
        assertEquals("USER", presign["type"].asText())
        assertEquals("image/jpeg", presign["contentType"].asText())
        val put = taken()
        assertEquals("PUT /upload/1", "${put.method} ${put.path}")
        // The PUT must carry the x-amz-acl header public-read and exactly the three file bytes.
        assertEquals("public-read", put.getHeader("x-amz-acl"))
        assertEquals(3L, put.bodySize)
        // The result's imageUrl is the publicUrl from the presign answer, not the signed URL.
        assertEquals("https://img/1", uploaded.imageUrl)
    }

    @Test
    fun settingsScreenLoadsTheListAndSendsAnUpdate() {
        success("""{"userSettingsList":[{"key":"push","name":"Push","settingList":[]}]}""")
        val model = UserSettingsViewModel(SettingsRepositoryImpl(SettingsRepository(api)))
        // The view model asks for the list as soon as it is built, so the request can be taken
        // before any method is called.
        assertEquals("/settings/list/v2", taken().path)
        // Waits until loading turns false, which happens on the main looper.
        settle { model.loading.value == false }
        assertEquals("push", (model.settingsList.value!!.single() as UserSettingGroupDto).key)
        success("""{"success":true}""")
        model.updateBooleanSetting("push.deals", false)
        val request = taken()
        assertEquals("/settings/update", request.path)
        val body = request.json()
        assertEquals("push.deals", body["key"].asText())
        // asBoolean(true) gives true when the field is missing or not a boolean, so assertFalse
        // passes only if false was really sent.
        assertFalse(body["newBooleanValue"].asBoolean(true))
    }

    /** Runs the main looper, where the view model's coroutines resume, until [done]. */
    private fun settle(done: () -> Boolean) {
        // Up to 100 rounds 20 ms apart, about 2 s. If done() never holds, settle returns quietly
        // and the assertions that follow report the failure.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun tagSubscribeDeepLinkAndLotteryJoin() = runBlocking {
        success("""{"tagDto":{"id":2,"name":"tv"}}""")
        assertEquals("tv", TagRepositoryImpl(app.datasource.service.TagRepositoryImpl(api)).subscribeTag(TagDto(name = "tv")).data().tagDto?.name)
        assertEquals("/tag/subscribe", taken().path)
        success("""{"deepLink":"hotdeals://dealDetail?id=5"}""")
        // The app link is sent under appLink, and the deep link in the answer comes back
        // unchanged.
        assertEquals("hotdeals://dealDetail?id=5", AppLinkRepository(DeepLinkRepositoryImpl(api)).fetchDeepLink("https://x/d/5").data().deepLink)
        assertEquals("https://x/d/5", taken().json()["appLink"].asText())
        success("""{"usedCount":1,"remainingCount":2}""")
        // joinLottery gives a ResponseState directly rather than a flow, so it is cast to Success,
        // and any other state fails with a ClassCastException.
        val join = ForwardingRemoteSource(DealRepositoryImpl(api)).joinLottery(7) as ResponseState.Success
        assertEquals(2, join.data.remainingCount)
        val request = taken()
        assertEquals("/lottery/join", request.path)
        // The lottery id is sent under lotteryDto.
        assertEquals(7, request.json()["lotteryDto"]["id"].asInt())
    }
}
