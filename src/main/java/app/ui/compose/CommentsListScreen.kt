/*
 * Renders a paged list of CommentListItem values through GenericPagingScreen, drawing BannerAd
 * entries as list-placement ad banners and Item entries as comment rows that open the deal detail
 * screen when clicked.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.platform.LocalContext
import androidx.paging.compose.LazyPagingItems
import com.torrorix.hotdeals.ui.dealDetail.DealDetailActivity
import com.torrorix.hotdeals.ui.myProfile.bottom.myComments.CommentListItem

@Composable
fun UserCommentsListScreen(pagingItems: LazyPagingItems<CommentListItem>, connection: NestedScrollConnection? = null) {
    val context = LocalContext.current
    GenericPagingScreen(pagingItems, connection, itemContent = {
        when (val data = it) {
            CommentListItem.BannerAd -> AdBannerItem(placement = AdPlacement.ITEM_LIST)
            is CommentListItem.Item -> UserCommentItem(data.dto) {
                // A comment with no attached deal does nothing on click, because let skips the
                // null dealDto.
                data.dto.dealDto?.let {
                    context.startActivity(
                        DealDetailActivity.createIntent(
                            context,
                            dealDto = it
                        )
                    )
                }
            }
            else -> {}
        }
    })
}
