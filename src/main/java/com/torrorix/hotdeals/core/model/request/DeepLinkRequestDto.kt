/*
 * Request payload holding one nullable app link, null unless the caller sets it.
 */
package com.torrorix.hotdeals.core.model.request

data class DeepLinkRequestDto(
    var appLink: String? = null
) : BaseRequestDto()
