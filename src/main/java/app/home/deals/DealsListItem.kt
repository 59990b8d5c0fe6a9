/*
 * List rows are either a banner ad slot or a deal item paired with its index.
 */
package app.home.deals

import com.torrorix.hotdeals.core.model.model.dealitemlist.ItemDto

sealed class DealsListItem {
    data object BannerAd : DealsListItem()
    data class ItemWithIndex(val dto: ItemDto, val index: Int) : DealsListItem()
}
