package app.ui.compose

/** Where a banner ad sits; each place has its own ad unit id and size flag in the config. */
enum class AdPlacement {
    DISCOVER_TOP,
    ITEM_LIST,
    MY_FOLLOWING_SCREEN_ITEM_LIST,
    MY_FOLLOWER_SCREEN_ITEM_LIST,
    USER_FOLLOWER_SCREEN_ITEM_LIST,
    USER_SEARCH_ITEM_LIST,
    SUBSCRIPTIONS_CATEGORY_TOP,
    SUBSCRIPTIONS_TAG_TOP,
    DEAL_COMMENT_LIST,
    DEAL_DETAIL_TOP,
    FAVORITES_TOP,
}

/** The banner size an [AdPlacement] asks for. */
enum class AdSizeType {
    BANNER,
    INLINE_ADAPTIVE_BANNER,
}
