package app.ui.compose

/**
 * Clicks of the lottery detail screen: back, the link and pdf buttons, share and join.
 */
interface LotteryDetailActions {
    fun onBack()

    fun onWebLink(url: String)

    fun onDeepLink(sub: String)

    fun onShare()

    fun onJoin()
}
