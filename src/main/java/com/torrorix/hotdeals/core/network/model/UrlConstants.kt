/*
 * Fixed network settings: endpoints, a mock switch, custom response codes, session length, a log
 * tag and a CMS key.
 */
package com.torrorix.hotdeals.core.network.model

object UrlConstants {
    const val MOCK_RESPONSE: Boolean = false
    const val BASE_URL: String = "https://api.shop-service.example"
    const val BASE_IMAGE_URL: String = "https://image.shop-service.example"

    const val SECURE_PREFIX: String = "/secure"
    /**
     * These codes lie outside the standard HTTP status range of 100 to 599.
     */
    const val RESPONSE_CODE_TIMEOUT: Int = 801
    const val RESPONSE_CODE_NO_INTERNET_CONNECTION: Int = 802
    /**
     * Evaluates to 14 minutes.
     */
    const val SESSION_TIMEOUT_IN_MINUTES: Int = 12 + 2
    const val LOG_TAG_NETWORK: String = "HotDeals-Network"
    const val CMSKEY_NO_INTERNET_CONNECTION: String = "general.error.no.internet.connection"
}
