/*
 * Paging request for favourite items; the defaults ask for page 0 with a page size of 10.
 */
package com.torrorix.hotdeals.core.model.request

data class FavouriteItemListRequestDto(
    var page: Int = 0,
    var pageSize: Int = 10,
) : BaseRequestDto()
