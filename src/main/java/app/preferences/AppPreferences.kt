/*
 * Stores app settings and counters under fixed string keys, split between an injected
 * KeyValueStore and the Hawk library. Instance methods handle deal-detail counts, viewed story ids
 * and the remember-me token through that store. Companion methods keep device data, the lottery
 * page count, the home tooltip flag, the dark-mode value and the last successful network call in
 * Hawk. Counters work as read, add one, write back, so each increment depends on its getter for
 * the starting value.
 */
package app.preferences

import com.torrorix.hotdeals.core.model.model.DeviceDto
import com.orhanobut.hawk.Hawk

/**
 * Preference Keys
 */
private const val UI_DARK_MODE = "UI_DARK_MODE"
private const val DEAL_DETAIL_OPENED_COUNT = "DEAL_DETAIL_OPENED_COUNT"
private const val LOTTERY_SUCCESS_PAGE_OPENED_COUNT =
    "LOTTERY_SUCCESS_PAGE_OPENED_COUNT"
private const val LAST_SUCCESS_NETWORK_CALL = "LAST_SUCCESS_NETWORK_CALL"

private const val DEVICE_DTO = "DEVICE_DTO"
private const val TOOLTIP_HOME_SHOW = "TOOLTIP_HOME_SHOW"

private const val VIEWED_STORY_ID_LIST = "VIEWED_STORY_ID_LIST"



/**
 * Instance members go through pref, while companion members call Hawk directly, so the two groups
 * keep their values in separate stores. The last successful call time is kept in Hawk alone.
 */
class AppPreferences(private val pref: KeyValueStore) {

    /**
     * Starts from getDealDetailOpenedCount, so an absent count is whatever the store returns for a
     * missing key; with DataStorePreferences that is 0, and the first call stores 1.
     */
    fun incrementDealDetailOpenedCount() {
        val value = getDealDetailOpenedCount() + 1
        pref.putInt(DEAL_DETAIL_OPENED_COUNT, value)
    }

    fun isStoryViewed(storyId: Long): Boolean {
        val viewedStoryIds = getViewedStoryIds()
        return viewedStoryIds.contains(storyId)
    }

    fun setRememberMeToken(token: String?) {
        pref.putString("remember_me_token", token)
    }

    fun getRememberMeToken(): String {
        return pref.getString("remember_me_token")
    }

    /**
     * Writes null rather than removing the key; DataStorePreferences turns that into an empty
     * string, which getRememberMeToken then returns.
     */
    fun clearRememberMeToken() {
        setRememberMeToken(null)
    }

    /**
     * Appends without checking for a duplicate; DataStorePreferences then saves the list as a set,
     * so a repeated id is kept once.
     */
    fun addViewedStoryId(storyId: Long) {
        val viewedStoryIds = getViewedStoryIds().toMutableList()
        viewedStoryIds.add(storyId)
        pref.putLongList(VIEWED_STORY_ID_LIST, viewedStoryIds)
    }

    fun setLastSuccessNetworkCall(lastSuccessNetworkCall: Long) {
        AppPreferences.setLastSuccessNetworkCall(lastSuccessNetworkCall)
    }

    fun getViewedStoryIds(): List<Long> {
        return pref.getLongList(VIEWED_STORY_ID_LIST)
    }

    fun getDealDetailOpenedCount(): Int {
        return pref.getInt(DEAL_DETAIL_OPENED_COUNT)
    }

    companion object {

        /**
         * Same read, add one, write back pattern as the deal count, but in Hawk, where a missing
         * value reads as 0.
         */
        fun incrementLotterySuccessPageOpenedCount() {
            val value = getLotterySuccessPageOpenedCount() + 1
            Hawk.put(LOTTERY_SUCCESS_PAGE_OPENED_COUNT, value)
        }

        fun setDeviceDto(deviceDto: DeviceDto) {
            Hawk.put(DEVICE_DTO, deviceDto)
        }

        fun hideHomeTooltip() {
            Hawk.put(TOOLTIP_HOME_SHOW, false)
        }

        fun setLastSuccessNetworkCall(lastSuccessNetworkCall: Long) {
            Hawk.put(LAST_SUCCESS_NETWORK_CALL, lastSuccessNetworkCall)
        }

        /**
         * With nothing stored it returns the current time, so an unset value looks like a call
         * that just succeeded.
         */
        fun getLastSuccessNetworkCall(): Long {
            return Hawk.get<Long>(LAST_SUCCESS_NETWORK_CALL) ?: System.currentTimeMillis()
        }

        fun getDeviceDto(): DeviceDto? {
            return Hawk.get(DEVICE_DTO)
        }

        fun getLotterySuccessPageOpenedCount(): Int {
            return Hawk.get(LOTTERY_SUCCESS_PAGE_OPENED_COUNT, 0)
        }

        fun getUIDarkMode(): Int = Hawk.get(UI_DARK_MODE, 3)

        fun isHomeTooltipShown(): Boolean = Hawk.get(TOOLTIP_HOME_SHOW, true)
    }
}
