/*
 * Names each page manager and pairs every constant with a camelCase string used as the name of a
 * PageManagerDto. For every constant the string equals the constant's name when case is ignored,
 * so a lookup by value must compare the exact camelCase text.
 */
package com.torrorix.hotdeals.core.model.model

/**
 * The value holds the text that PageManagerDto's secondary constructor copies into name; for
 * example, SIGNINPAGEMANAGER gives "signInPageManager".
 */
enum class PageManager(val value: String) {

    GENERALPAGEMANAGER("generalPageManager"),
    HOMEPAGEMANAGER("homePageManager"),
    LOGINPAGEMANAGER("loginPageManager"),
    SIGNINPAGEMANAGER("signInPageManager"),
    SIGNUPPAGEMANAGER("signUpPageManager"),
    IMAGESETTINGSPAGEMANAGER("imageSettingsPageManager"),
    SETTINGSPAGEMANAGER("settingsPageManager"),
    ADDDEALPAGEMANAGER("addDealPageManager"),
    DEALDETAILPAGEMANAGER("dealDetailPageManager"),
    LOTTERYDETAILPAGEMANAGER("lotteryDetailPageManager"),
    SERVICELOGINPAGEMANAGER("serviceLoginPageManager"),
    SUBSCRIPTIONSPAGEMANAGER("subscriptionsPageManager"),
    APPVERSIONPAGEMANAGER("appVersionPageManager"),
    FAVORITESPAGEMANAGER("favoritesPageManager"),
    PUSHNOTIFICATIONPAGEMANAGER("pushNotificationPageManager"),
    PROFILEPAGEMANAGER("profilePageManager"),
    ADMINPAGEMANAGER("adminPageManager"),
    CHANGEPASSWORDPAGEMANAGER("changePasswordPageManager"),
    SEARCHPAGEMANAGER("searchPageManager"),
    FEEDBACKPAGEMANAGER("feedbackPageManager"),
    WEBVIEWPAGEMANAGER("webviewPageManager"),
    STORYPAGEMANAGER("storyPageManager"),
    WALKTHROUGHPAGEMANAGER("walkThroughPageManager"),
    ANALYTICSPAGEMANAGER("analyticsPageManager")

}
