/*
 * Describes a banner with a title, deeplink, image and order. All fields are nullable and
 * defaulted.
 */
package com.torrorix.hotdeals.core.model.model

data class BannerDto @JvmOverloads constructor(
    var title: String? = null,
    var deeplink: String? = null,
    var image: String? = null,
    var order: Int? = null,
) : BaseDto()
