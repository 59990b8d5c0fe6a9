/*
 * Holds store version codes and force-update flags for each platform; both flags default to false.
 */
package com.torrorix.hotdeals.core.model.model

class AppUpdateDto(
    var androidMarketVersionCode: String? = null,
    var androidForceUpdate: Boolean = false,
    var iosMarketVersionCode: String? = null,
    var iosForceUpdate: Boolean = false,
) : BaseDto()
