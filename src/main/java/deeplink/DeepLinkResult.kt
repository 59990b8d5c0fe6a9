package deeplink

/** What DeepLinkRouter did with a link: routed it, or found that it needs a signed-in user. */
class DeepLinkResult {
    var handled = false
    var loginRequired = false

    fun requiresLogin() = loginRequired
}
