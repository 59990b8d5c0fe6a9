/*
 * User search by key, with page 0 and pageSize 10 as the defaults.
 */
package com.torrorix.hotdeals.core.model.request

data class SearchUserRequestDto(
    var key: String? = null,
    var page: Int = 0,
    var pageSize: Int = 10
) : BaseRequestDto()
