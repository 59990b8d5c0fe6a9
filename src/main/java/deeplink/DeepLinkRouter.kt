/*
 * Turns a deep-link URL string into an action on the given activity and reports the outcome in a
 * DeepLinkResult. handleDeepLink parses the URL and passes the host to LinkType.fromName to pick a
 * kind of action. For native links it then passes the host to ScreenType.fromValue to pick the
 * screen. Only the host chooses the branch; the scheme is never examined. Screens listed by
 * ScreenType.requiresAuth are refused when UserSession has no user, and the result asks for login
 * instead. When a link is handled, the pending link in the optional DeepLinkViewModel is cleared.
 */
package deeplink

import android.net.Uri
import androidx.core.content.ContextCompat
import app.bindingutils.openAppOrStore
import app.bindingutils.openInstagramProfile
import app.bindingutils.openIntentIfResolvable
import app.bindingutils.openPlayStorePage
import app.bindingutils.openWebTab
import app.bindingutils.requestAppReview
import app.bindingutils.shareApp
import app.bindingutils.startShareChooser
import app.user.UserSession
import com.torrorix.hotdeals.core.model.extensions.ifNotNull
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.ui.BaseActivity
import com.torrorix.hotdeals.ui.addDeal.AddDealActivity
import com.torrorix.hotdeals.ui.changePassword.ChangePasswordActivity
import com.torrorix.hotdeals.ui.dealDetail.DealDetailActivity
import com.torrorix.hotdeals.ui.favorites.FavoritesActivity
import com.torrorix.hotdeals.ui.feedback.FeedBackActivity
import com.torrorix.hotdeals.ui.home.HomeActivity
import com.torrorix.hotdeals.ui.login.LoginActivity
import com.torrorix.hotdeals.ui.lotteryDetail.LotteryDetailActivity
import com.torrorix.hotdeals.ui.myProfile.edit.ProfileEditActivity
import com.torrorix.hotdeals.ui.searchResult.SearchActivity
import com.torrorix.hotdeals.ui.settings.SettingsActivity
import com.torrorix.hotdeals.ui.userProfile.UserProfileActivity
import com.torrorix.hotdeals.viewModel.DeepLinkViewModel

class DeepLinkRouter(
    private var userManager: UserSession
) {
    /**
     * Scheme written by both build methods; handleDeepLink does not compare incoming links against
     * it.
     */
    private val scheme = "hotdeals"
    private val urlKey = "url"
    private val titleKey = "title"
    private val packageNameKey = "packageName"
    private val bundleIdKey = "bundleId"
    private val idKey = "id"
    private val shareAppTitleKey = "shareAppTitle"
    private val shareAppTextKey = "shareAppText"
    private val refCodeKey = "refCode"
    private val userIdKey = "userId"
    /**
     * Same text as userIdKey, so Instagram links and user-profile links read the same userId
     * parameter.
     */
    private val profileUserIdKey = "userId"

    fun buildShareRefCodeUrl(refCode: String?): String {
        return Uri.Builder()
            .scheme(scheme)
            .authority("SHAREREFCODE")
            .appendQueryParameter(refCodeKey, refCode)
            .toString()
    }

    /**
     * Carries the scheme alone, with no host, path or query, so handleDeepLink finds no host in it
     * and routes nothing.
     */
    fun buildSchemeUrl(): String {
        return Uri.Builder()
            .scheme(scheme)
            .toString()
    }

    fun handleDeepLink(
        activity: BaseActivity,
        deepLinkUrl: String,
        model: DeepLinkViewModel? = null,
        requestCode: Int = Int.MIN_VALUE,
    ): DeepLinkResult {
        val deepLinkResult = DeepLinkResult()
        val uri = Uri.parse(deepLinkUrl)
        val host = uri.host
        // A URL without a host, such as an empty string, skips all routing and comes back
        // unhandled.
        if (host != null) {
            when (LinkType.fromName(host)) {
                // Every non-native branch sets handled even when its parameter is absent, so WEB
                // without a url opens nothing yet still clears the model's pending link.
                LinkType.WEB -> {
                    uri.getQueryParameter(urlKey)?.let {
                        activity.openWebTab(url = it, title = uri.getQueryParameter(titleKey))
                    }
                    deepLinkResult.handled = true
                }
                LinkType.EXTWEB -> {
                    activity.openIntentIfResolvable(uri.getQueryParameter(urlKey))
                    deepLinkResult.handled = true
                }
                LinkType.EXTAPP -> {
                    activity.openAppOrStore(uri.getQueryParameter(packageNameKey))
                    deepLinkResult.handled = true
                }
                LinkType.MARKET -> {
                    activity.openPlayStorePage(uri.getQueryParameter(packageNameKey))
                    deepLinkResult.handled = true
                }
                LinkType.SHAREAPP -> {
                    // Title and text are handed to ifNotNull together; handled is set whatever
                    // ifNotNull does with them.
                    ifNotNull(uri.getQueryParameter(shareAppTitleKey), uri.getQueryParameter(shareAppTextKey)) { title, text ->
                        activity.startShareChooser(title, text)
                    }
                    deepLinkResult.handled = true
                }
                LinkType.SHAREREFCODE -> {
                    activity.shareApp(uri.getQueryParameter(refCodeKey))
                    deepLinkResult.handled = true
                }
                LinkType.INSTAGRAM -> {
                    uri.getQueryParameter(userIdKey)?.let { activity.openInstagramProfile(it) }
                    deepLinkResult.handled = true
                }
                LinkType.NATIVE -> {
                    // The host is looked up again, now by screen value; a host that names no
                    // screen, such as unknown, leaves the result unhandled and the model's link in
                    // place.
                    ScreenType.fromValue(host)?.let { screenType ->
                        if(ScreenType.requiresAuth(screenType) && !userManager.hasUser()){
                            deepLinkResult.loginRequired = true
                            deepLinkResult.handled = false
                        } else {
                            when (screenType) {
                                // The four home-tab screens all open HomeActivity and differ only
                                // in the tab page given to createIntent; no options bundle is
                                // passed to startActivity.
                                ScreenType.HOME -> {
                                    ContextCompat.startActivity(activity, HomeActivity.createIntent(activity, HomeActivity.HomeTabPage.HOME), null)
                                    deepLinkResult.handled = true
                                }
                                ScreenType.DISCOVER -> {
                                    ContextCompat.startActivity(activity, HomeActivity.createIntent(activity, HomeActivity.HomeTabPage.DISCOVER), null)
                                    deepLinkResult.handled = true
                                }
                                ScreenType.MYPROFILE -> {
                                    ContextCompat.startActivity(activity, HomeActivity.createIntent(activity, HomeActivity.HomeTabPage.MYPROFILE), null)
                                    deepLinkResult.handled = true
                                }
                                ScreenType.SUBSCRIPTIONS -> {
                                    ContextCompat.startActivity(activity, HomeActivity.createIntent(activity, HomeActivity.HomeTabPage.SUBSCRIPTIONS), null)
                                    deepLinkResult.handled = true
                                }
                                ScreenType.DEALDETAIL -> {
                                    // A missing id opens nothing, but the link still counts as
                                    // handled; LOTTERYDETAIL below behaves the same way.
                                    uri.getQueryParameter(idKey)?.let {
                                        ContextCompat.startActivity(activity, DealDetailActivity.createIntentForDealId(activity, it), null)
                                    }
                                    deepLinkResult.handled = true
                                }
                                ScreenType.LOTTERYDETAIL -> {
                                    uri.getQueryParameter(idKey)?.let {
                                        ContextCompat.startActivity(activity, LotteryDetailActivity.createIntent(activity, it), null)
                                    }
                                    deepLinkResult.handled = true
                                }
                                ScreenType.SEARCH -> {
                                    // Always starts a search with an empty keyword; no query
                                    // parameter of the link is read here.
                                    ContextCompat.startActivity(activity, SearchActivity.createKeywordIntent(activity, ""), null)
                                    deepLinkResult.handled = true
                                }
                                ScreenType.LOGIN -> {
                                    ContextCompat.startActivity(activity,LoginActivity.createIntent(activity),null)
                                    deepLinkResult.handled = true
                                }
                                ScreenType.FAVORITES -> {
                                    ContextCompat.startActivity(activity,FavoritesActivity.createIntent(activity),null)
                                    deepLinkResult.handled = true
                                }
                                ScreenType.ADDNEWDEAL -> {
                                    ContextCompat.startActivity(activity,AddDealActivity.createIntent(activity),null)
                                    deepLinkResult.handled = true
                                }
                                ScreenType.CHANGEPASSWORD -> {
                                    ContextCompat.startActivity(activity,ChangePasswordActivity.createIntent(activity),null)
                                    deepLinkResult.handled = true
                                }
                                ScreenType.PROFILEEDIT -> {
                                    ContextCompat.startActivity(activity,ProfileEditActivity.createIntent(activity),null)
                                    deepLinkResult.handled = true
                                }
                                ScreenType.USEPROFILE -> {
                                    // A missing or non-numeric userId, such as abc, makes
                                    // toLongOrNull return null, so no screen opens, yet handled is
                                    // still set.
                                    val userId = uri.getQueryParameter(profileUserIdKey)
                                    userId?.toLongOrNull()?.let {
                                        ContextCompat.startActivity(activity, UserProfileActivity.createIntent(activity, UserDto(it)), null)
                                    }
                                    deepLinkResult.handled = true
                                }
                                ScreenType.SETTINGS -> {
                                    ContextCompat.startActivity(activity, SettingsActivity.createIntent(activity), null)
                                    deepLinkResult.handled = true
                                }
                                ScreenType.FEEDBACK -> {
                                    ContextCompat.startActivity(activity, FeedBackActivity.createIntent(activity), null)
                                    deepLinkResult.handled = true
                                }
                            }
                        }
                    }
                }
                LinkType.RATEAPP -> {
                    // Reads no parameters from the link.
                    activity.requestAppReview()
                    deepLinkResult.handled = true
                }
            }
        }
        // Clearing happens only for handled links, so a link refused for login remains in the
        // model.
        if(deepLinkResult.handled) {
            model?.deepLink?.value = null
        }
        return deepLinkResult
    }
}
