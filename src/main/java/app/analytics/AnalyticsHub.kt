/*
 * Sends each analytics call to every backend in trackers, which holds only the Firebase tracker
 * passed to the constructor. The init block initializes each backend with the context before any
 * method can run. Most methods build a fixed event name plus a parameter map and call logEvent on
 * every backend. trackScreenView goes through trackScreen, and setUserProperties through
 * setUserProperty. A backend added to the list receives every call with no other change.
 */
package app.analytics

import android.content.Context

class AnalyticsHub(context: Context, firebaseAnalyticsTracker: FirebaseAnalyticsTracker) {
    /**
     * Each backend receives every call in the order of this list. A backend that throws ends the
     * forEach, so later backends miss that call.
     */
    private val trackers: List<AnalyticsBackend> = listOf(
        firebaseAnalyticsTracker
    )

    /**
     * Runs during construction, so initialize happens once per hub and before any call made
     * through it.
     */
    init {
        trackers.forEach { it.initialize(context) }
    }

    /**
     * The type is lowercased with Kotlin's locale-independent lowercase, so "Google" and "google"
     * log the same value. trackSignup below sends its type unchanged.
     */
    fun trackLoginSuccess(type: String) {
        trackers.forEach {
            it.logEvent(
                "success_login",
                mapOf(
                    "type" to type.lowercase()
                )
            )
        }
    }

    fun trackSignup(type: String) {
        trackers.forEach {
            it.logEvent(
                "signup",
                mapOf(
                    "type" to type
                )
            )
        }
    }

    /**
     * Used for events that have no dedicated method. The parameters pass through unchanged, and
     * with the default empty map the event carries no parameters.
     */
    fun trackEvent(eventName: String, eventParams: Map<String, Any?> = emptyMap()) {
        trackers.forEach {
            it.logEvent(eventName, eventParams)
        }
    }

    /**
     * vote_type is lowercased like the login type. The source goes under click_source, while
     * trackDealShare and the category and tag methods send it as source.
     */
    fun trackDealVote(dealId: Long, title: String, type: String, source: String) {
        trackers.forEach {
            it.logEvent(
                "deal_vote",
                mapOf(
                    "vote_type" to type.lowercase(),
                    "deal_id" to dealId,
                    "deal_title" to title,
                    "click_source" to source
                )
            )
        }
    }

    /**
     * The comment text itself is sent as a parameter. The Firebase tracker cuts string values to
     * 99 characters, so long comments arrive shortened.
     */
    fun trackCommentVote(
        commentId: Long,
        comment: String,
        dealId: Long,
        dealTitle: String,
        type: String
    ) {
        trackers.forEach {
            it.logEvent(
                "comment_vote",
                mapOf(
                    "vote_type" to type.lowercase(),
                    "comment_id" to commentId,
                    "comment" to comment,
                    "deal_id" to dealId,
                    "deal_id" to dealId,
                    "deal_title" to dealTitle
                )
            )
        }
    }

    /**
     * data is flattened with toString(), so the whole map travels as one string parameter, which
     * the Firebase tracker then cuts to 99 characters. A null from, pushId or source is passed as
     * a null value, not dropped.
     */
    fun trackPushNotify(
        from: String?,
        pushId: String?,
        source: String?,
        data: Map<String, Any?>
    ) {
        trackers.forEach {
            it.logEvent(
                "push_notify",
                mapOf(
                    "from" to (from),
                    "push_id" to pushId,
                    "source" to source,
                    "data" to data.toString()
                )
            )
        }
    }

    /**
     * Builds the same parameters as trackPushNotify; only the event name differs.
     */
    fun trackPushReceive(
        from: String?,
        pushId: String?,
        source: String?,
        data: Map<String, Any?>
    ) {
        trackers.forEach {
            it.logEvent(
                "push_receive",
                mapOf(
                    "from" to (from),
                    "push_id" to pushId,
                    "source" to source,
                    "data" to data.toString()
                )
            )
        }
    }

    /**
     * pushId comes before from here, unlike the two push methods above, so positional arguments
     * must follow this order. title and message may be null and are passed as null.
     */
    fun trackPushClick(
        pushId: String?,
        from: String?,
        source: String?,
        title: String?,
        message: String?
    ) {
        trackers.forEach {
            it.logEvent(
                "push_click",
                mapOf(
                    "push_id" to pushId,
                    "from" to from,
                    "source" to source,
                    "title" to title,
                    "message" to message
                )
            )
        }
    }

    fun trackDealShare(dealId: Long, title: String, source: String) {
        trackers.forEach {
            it.logEvent(
                "deal_share",
                mapOf(
                    "deal_id" to dealId,
                    "deal_title" to title,
                    "source" to source
                )
            )
        }
    }

    /**
     * Subscribe and unsubscribe send the same three parameters and differ only in event name. The
     * tag methods below follow the same pattern.
     */
    fun trackSubscribeCategory(
        categoryId: Long,
        categoryName: String,
        source: String
    ) {
        trackers.forEach {
            it.logEvent(
                "subscribe_category", mapOf(
                    "category_id" to categoryId,
                    "category_name" to categoryName,
                    "source" to source
                )
            )
        }
    }

    fun trackUnsubscribeCategory(
        categoryId: Long,
        categoryName: String,
        source: String
    ) {
        trackers.forEach {
            it.logEvent(
                "unsubscribe_category", mapOf(
                    "category_id" to categoryId,
                    "category_name" to categoryName,
                    "source" to source
                )
            )
        }
    }

    fun trackDealGetDealClick(
        dealId: Long,
        title: String,
        source: String
    ) {
        trackers.forEach {
            it.logEvent(
                "deal_get_deal_click", mapOf(
                    "deal_id" to dealId,
                    "deal_title" to title,
                    "source" to source
                )
            )
        }
    }

    fun trackSubscribeTag(
        tagId: Long,
        tagName: String,
        source: String
    ) {
        trackers.forEach {
            it.logEvent(
                "subscribe_tag", mapOf(
                    "tag_id" to tagId,
                    "tag_name" to tagName,
                    "source" to source
                )
            )
        }
    }

    fun trackUnsubscribeTag(
        tagId: Long,
        tagName: String,
        source: String
    ) {
        trackers.forEach {
            it.logEvent(
                "unsubscribe_tag", mapOf(
                    "tag_id" to tagId,
                    "tag_name" to tagName,
                    "source" to source
                )
            )
        }
    }

    /**
     * Each key is sent separately to every backend. A null value is forwarded, and for the
     * Firebase tracker it removes that user property.
     */
    fun setUserProperties(propertyMap: Map<String, String?>) {
        propertyMap.keys.forEach { key ->
            val value = propertyMap[key]
            trackers.forEach {
                it.setUserProperty(key, value)
            }
        }
    }

    /**
     * Unlike trackDealShare, the source is sent under click_source.
     */
    fun trackTagClick(
        tagId: Long,
        tagName: String,
        dealId: Long,
        dealTitle: String,
        source: String,
    ) {
        trackers.forEach {
            it.logEvent("tag_click", mapOf(
                "tag_id" to tagId,
                "tag_name" to tagName,
                "deal_id" to dealId,
                "deal_title" to dealTitle,
                "click_source" to source
            ))
        }
    }

    /**
     * deal_id and deal_title are added only when they are non-null, so a profile click outside a
     * deal sends just user_id, username and click_source. username is sent even when it is null.
     */
    fun trackUserProfileClick(
        userId: Long,
        username: String?,
        source: String,
        dealId: Long?,
        dealTitle: String?
    ) {
        trackers.forEach {
            it.logEvent("user_profile_click", mutableMapOf(
                "user_id" to userId,
                "username" to username,
                "click_source" to source
            ).apply {
                dealId?.let {
                    put("deal_id", dealId)
                }
                dealTitle?.let {
                    put("deal_title", dealTitle)
                }
            })
        }
    }

    /**
     * eventParams is merged after button_name and screen_name, so an entry with either key
     * overrides the named argument. For example, buttonName "save" with eventParams
     * {"button_name": "ok"} logs button_name "ok".
     */
    fun trackButtonClick(
        buttonName: String,
        screenName: String? = null,
        eventParams: Map<String, Any?> = emptyMap()
    ) {
        val params = mutableMapOf<String, Any?>()
        params["button_name"] = buttonName
        screenName?.let {
            params["screen_name"] = screenName
        }
        params.putAll(eventParams)
        trackers.forEach {
            it.logEvent("button_click", params)
        }
    }

    /** The logout confirmation opened; source says from where. */
    fun trackLogoutStart(source: String) = trackEvent("logout_start", mapOf("source" to source))

    /** The logout was confirmed; source says from where. */
    fun trackLogoutConfirm(source: String) = trackEvent("logout_confirm", mapOf("source" to source))

    /**
     * Goes through trackScreen rather than logEvent, so each backend maps the call to its own
     * screen-view event.
     */
    fun trackScreenView(screenName: String, screenClass: String, eventParams: Map<String, Any?> = emptyMap()) {
        trackers.forEach {
            it.trackScreen(screenName, screenClass, eventParams)
        }
    }
}
