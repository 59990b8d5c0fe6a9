/*
 * Response holding discover groups; the list defaults to empty when not supplied.
 */
package com.torrorix.hotdeals.core.model.response

import com.torrorix.hotdeals.core.model.model.DiscoverGroupDto

data class GetDiscoverListResponseDto(
    var discoverList: List<DiscoverGroupDto> = ArrayList()
) : BaseResponseDto()
