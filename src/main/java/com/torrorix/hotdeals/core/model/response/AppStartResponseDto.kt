/*
 * Response bundling nested string-keyed maps, a walkthrough list and an optional update record,
 * all empty or null by default.
 */
package com.torrorix.hotdeals.core.model.response

import com.torrorix.hotdeals.core.model.model.AppUpdateDto
import com.torrorix.hotdeals.core.model.model.walkThrough.WalkThroughDTO

data class AppStartResponseDto(
    var cmsBulkMap: Map<String, Map<String, Any>> = mutableMapOf(),
    var walkThroughList: List<WalkThroughDTO> = mutableListOf(),
    var appUpdateDto: AppUpdateDto? = null
) : BaseResponseDto()
