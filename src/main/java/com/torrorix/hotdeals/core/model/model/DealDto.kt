/*
 * Carries one deal's content, dates, counters, author, categories, tags, ribbon styling, review
 * status and pricing as a single mutable record. Every property has a default, so an instance can
 * be created empty and filled in field by field; new deals start as WAITING_FOR_REVIEW with TRY as
 * the price currency.
 */
package com.torrorix.hotdeals.core.model.model

import java.math.BigDecimal
import java.util.Date

/**
 * As a data class, equals, hashCode, toString and copy use only these constructor properties, not
 * anything inherited from BaseDto. Because the properties and collections are mutable, changing
 * one after storing the object in a hash-based set or map alters its hash and can make it
 * unfindable.
 */
data class DealDto(
    var id: Long = 0L,

    var title: String? = null,

    var summaryDescription: String? = null,

    var description: String? = null,

    var link: String? = null,

    var linkButtonDto: ButtonDto? = null,

    var advertisement: Boolean = false,

    var advertisementUrl: String? = null,

    var expired: Boolean = false,

    var expireDate: Date? = null,

    var startDate: Date? = null,

    var rank: Int? = 0,

    var createdDate: Date? = null,

    var createdDateStr: String? = null,

    var lastModifiedDate: Date? = null,

    var commentCount: String? = null,

    var ratingCount: String? = null,

    var viewCount: String? = null,

    var favoriteCount: String? = null,

    var geoLocation: GeoLocationDto? = null,

    var hotScore: Double? = 0.0,

    var createrUser: UserDto? = null,

    var voteType: VoteType? = null,

    var shareText: String? = null,

    var shareUrl: String? = null,

    var pdfUrl: String? = null,

    var pdfButtonDto: ButtonDto? = null,

    var ribbonUrl: String? = null,

    var imageList: MutableList<String> = mutableListOf(),

    var categoryList: MutableSet<CategoryDto> = mutableSetOf(),

    var tagList: MutableSet<TagDto> = mutableSetOf(),

    var isFavorite: Boolean? = null,

    var ribbonTextColor: String? = null,
    var ribbonColor: String? = null,
    var ribbonText: String? = null,

    var status: PublishStatus = PublishStatus.WAITING_FOR_REVIEW,
    var statusReason: PublishStatusReason = PublishStatusReason.NONE,
    var statusDescription : String? = null,

    var price: BigDecimal? = null,
    var marketPrice: BigDecimal? = null,
    var freeCargo: Boolean = false,
    var cargoFee: BigDecimal? = null,
    var cargoText: String? = null,

    var discountCode: String? = null,

    var priceCurrency : Currency = Currency.TRY,

    )
:
BaseDto()
