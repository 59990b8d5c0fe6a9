/*
 * Describes a button with a nullable title, deeplink and order, all defaulted.
 */
package com.torrorix.hotdeals.core.model.model

data class ButtonDto @JvmOverloads constructor(
    var title: String? = null,
    var deeplink: String? = null,
    var order: Int? = null,
) : BaseDto()
