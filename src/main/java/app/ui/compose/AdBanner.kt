package app.ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.viewinterop.AndroidView
import app.bindingutils.getConfigBoolean
import app.bindingutils.getConfigString
import com.torrorix.hotdeals.core.model.model.PageManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/**
 * Composable function to display a Banner Ad using AdMob.
 *
 * The ad size type and the ad unit ID are both derived from the given [placement]
 * and the ad is loaded as soon as the view is created.
 *
 * @param modifier Currently not applied; the ad view always fills the available width.
 * @param placement The placement at which the banner is shown.
 */


@Composable
fun AdBannerItem( modifier: Modifier = Modifier, placement: AdPlacement) {

	// The ID is read during composition so the factory lambda below can capture it as a plain
	// value.
	val adUnitId = placement.adUnitIdFor()


    
    // Read here because the factory lambda is not composable and cannot access composition locals
    // itself.
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current.density

    // Both banner types fill the width; the inline adaptive banner's height is adaptive
    val adModifier = Modifier.fillMaxWidth()

    // The factory runs only when the view is first created. There is no update block, so a later
    // change to the config flag, the ID or the screen width does not resize or reload an ad
    // already shown.
    AndroidView(
        modifier = adModifier,
        factory = { context ->
            val adMobBannerSizeType = placement.adSizeFor()
            val finalAdSize: AdSize = when (adMobBannerSizeType) {
                AdSizeType.BANNER -> AdSize.BANNER
                // The adaptive width is the full screen width in dp. On a 360dp-wide screen the
                // banner is 360dp wide, and the SDK picks the height for the current orientation.
                AdSizeType.INLINE_ADAPTIVE_BANNER -> {
                    val adWidthDp = configuration.screenWidthDp // Get current screen width in DP
                    AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(context, adWidthDp)
                }

            }
            AdView(context).apply {
                // Size and unit ID are both set before loadAd, which needs them to build the
                // request.
                setAdSize(finalAdSize)
                this.adUnitId = adUnitId
                loadAd(AdRequest.Builder().build())
            }
        }
    )
}

/**
 * Returns the AdSize type for a given placement, based on config.
 */
fun AdPlacement.adSizeFor(): AdSizeType = when (this) {
	// Top-of-screen placements always use the fixed banner. List placements read a remote flag
	// named "ads.android.<segment>.banner.isinline".
	AdPlacement.DISCOVER_TOP -> AdSizeType.BANNER
	// This builds the key "ads.android.itemlist.banner.isinline". The flag and ID keys use
	// separate segments, and each must match its config entry exactly.
	AdPlacement.ITEM_LIST -> if (getConfigBoolean("ads.android." + "itemlist" + ".banner.isinline", PageManager.GENERALPAGEMANAGER)) AdSizeType.INLINE_ADAPTIVE_BANNER else AdSizeType.BANNER
	AdPlacement.MY_FOLLOWING_SCREEN_ITEM_LIST -> if (getConfigBoolean("ads.android." + "myfollowing.itemlist" + ".banner.isinline", PageManager.GENERALPAGEMANAGER)) AdSizeType.INLINE_ADAPTIVE_BANNER else AdSizeType.BANNER
	AdPlacement.MY_FOLLOWER_SCREEN_ITEM_LIST -> if (getConfigBoolean("ads.android." + "myfollower.itemlist" + ".banner.isinline", PageManager.GENERALPAGEMANAGER)) AdSizeType.INLINE_ADAPTIVE_BANNER else AdSizeType.BANNER
	AdPlacement.USER_FOLLOWER_SCREEN_ITEM_LIST -> if (getConfigBoolean("ads.android." + "userfolowing.itemlist" + ".banner.isinline", PageManager.GENERALPAGEMANAGER)) AdSizeType.INLINE_ADAPTIVE_BANNER else AdSizeType.BANNER
	AdPlacement.USER_SEARCH_ITEM_LIST -> if (getConfigBoolean("ads.android." + "search.itemlist" + ".banner.isinline", PageManager.GENERALPAGEMANAGER)) AdSizeType.INLINE_ADAPTIVE_BANNER else AdSizeType.BANNER
	AdPlacement.SUBSCRIPTIONS_CATEGORY_TOP -> AdSizeType.BANNER
	AdPlacement.SUBSCRIPTIONS_TAG_TOP -> AdSizeType.BANNER
	AdPlacement.DEAL_COMMENT_LIST -> if (getConfigBoolean("ads.android."  + "deal.commentlist" + ".banner.isinline", PageManager.GENERALPAGEMANAGER)) AdSizeType.INLINE_ADAPTIVE_BANNER else AdSizeType.BANNER
	AdPlacement.DEAL_DETAIL_TOP -> AdSizeType.BANNER
	AdPlacement.FAVORITES_TOP -> AdSizeType.BANNER
}

/**
 * Returns the ad unit ID for a given placement, based on config.
 */
fun AdPlacement.adUnitIdFor(): String = when (this) {
	// Every placement reads its own ID key. A blank or unknown ID still reaches loadAd unchanged.
	AdPlacement.DISCOVER_TOP -> getConfigString("ads.android.discover.top.banner.admob.id", PageManager.GENERALPAGEMANAGER)
	AdPlacement.ITEM_LIST -> getConfigString("ads.android.itemlist.inline.banner.admob.id", PageManager.GENERALPAGEMANAGER)
	AdPlacement.MY_FOLLOWING_SCREEN_ITEM_LIST -> getConfigString("ads.android.myfollowing.itemlist.banner.admob.id", PageManager.GENERALPAGEMANAGER)
	AdPlacement.MY_FOLLOWER_SCREEN_ITEM_LIST -> getConfigString("ads.android.myfollower.itemlist.banner.admob.id", PageManager.GENERALPAGEMANAGER)
	AdPlacement.USER_FOLLOWER_SCREEN_ITEM_LIST -> getConfigString("ads.android.userfollower.itemlist.banner.admob.id", PageManager.GENERALPAGEMANAGER)
	AdPlacement.USER_SEARCH_ITEM_LIST -> getConfigString("ads.android.usersearch.itemlist.banner.admob.id", PageManager.GENERALPAGEMANAGER)
	AdPlacement.SUBSCRIPTIONS_CATEGORY_TOP -> getConfigString("ads.android.subscriptions.category.top.banner.admob.id", PageManager.GENERALPAGEMANAGER)
	AdPlacement.SUBSCRIPTIONS_TAG_TOP -> getConfigString("ads.android.subscriptions.tag.top.banner.admob.id", PageManager.GENERALPAGEMANAGER)
	AdPlacement.DEAL_COMMENT_LIST -> getConfigString("ads.android.deal.commentlist.banner.admob.id", PageManager.GENERALPAGEMANAGER)
	AdPlacement.DEAL_DETAIL_TOP -> getConfigString("ads.android.dealdetail.top.banner.admob.id", PageManager.GENERALPAGEMANAGER)
	AdPlacement.FAVORITES_TOP -> getConfigString("ads.android.favorite.top.banner.admob.id", PageManager.GENERALPAGEMANAGER)
	else -> getConfigString("ads.android.general.banner", PageManager.GENERALPAGEMANAGER)
}
