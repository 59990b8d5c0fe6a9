/*
 * Describes one discover group: its title, its sort order, its type and the lists of banners,
 * deals, users, categories and tags it can hold.
 */
package com.torrorix.hotdeals.core.model.model

/**
 * Order defaults to Int.MAX_VALUE. Only dealList defaults to null rather than an empty list.
 */
data class DiscoverGroupDto @JvmOverloads constructor(
    var title: String? = null,
    var order: Int = Int.MAX_VALUE,
    var type: DiscoverGroupType = DiscoverGroupType.BANNER,
    var bannerList: List<BannerDto> = emptyList(),
    var dealList: List<DealDto>? = null,
    var userList: List<UserDto> = emptyList(),
    var categoryList: List<CategoryDto> = emptyList(),
    var tagList: List<TagDto> = emptyList()
) : BaseDto()
