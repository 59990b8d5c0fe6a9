/*
 * A walkthrough entry holding its title, description, image and Lottie URLs and an order number,
 * all null by default; type falls back to IMAGE.
 */
package com.torrorix.hotdeals.core.model.model.walkThrough

import com.torrorix.hotdeals.core.model.model.BaseDto

data class WalkThroughDTO(
    var title: String? = null,
    var description: String? = null,
    var imageUrl: String? = null,
    var lottieUrl: String? = null,
    var itemOrder: Int? = null,
    var type: WalkThroughType = WalkThroughType.IMAGE,
) : BaseDto()
