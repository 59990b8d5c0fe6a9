/*
 * Lists the screens a native deep link can name, each paired with the host text that selects it,
 * and marks which of them need a signed-in user.
 */
package deeplink

enum class ScreenType(val value: String) {
    DEALDETAIL("dealDetail"),
    LOTTERYDETAIL("lotteryDetail"),
    SUBSCRIPTIONS("subscriptions"),
    FAVORITES("favorites"),
    SETTINGS("settings"),
    LOGIN("login"),
    ADDNEWDEAL("addNewDeal"),
    CHANGEPASSWORD("changePassword"),
    FEEDBACK("feedback"),
    MYPROFILE("myProfile"),
    DISCOVER("discover"),
    HOME("home"),
    PROFILEEDIT("myProfileEdit"),
    USEPROFILE("userProfile"),
    SEARCH("search");
    companion object {
        /**
         * Matches on value, not on the constant name, ignoring case: myprofileedit gives
         * PROFILEEDIT, while profileedit gives null, as does a null input.
         */
        fun fromValue(value : String?) : ScreenType? {
            return value?.let { ScreenType.values().firstOrNull {
                screen -> screen.value.equals(value, ignoreCase = true)
            } }
        }
        /**
         * Seven screens need a signed-in user; all others, including HOME, LOGIN and the detail
         * screens, open without one.
         */
        fun requiresAuth(type: ScreenType) : Boolean {
            return when (type) {
                ScreenType.ADDNEWDEAL,ScreenType.MYPROFILE,
                ScreenType.SETTINGS,ScreenType.PROFILEEDIT,ScreenType.CHANGEPASSWORD,
                ScreenType.SUBSCRIPTIONS,ScreenType.FAVORITES -> true
                else -> false
            }
        }
    }
}
