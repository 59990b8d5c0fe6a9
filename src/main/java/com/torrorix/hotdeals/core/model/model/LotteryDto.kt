/*
 * Holds one lottery's data as mutable properties, each with a default, so an instance can be built
 * empty and filled in field by field. It groups display text and links, buttons, participation
 * limits, dates, status flags, the creating user, sponsors, categories and images, and it extends
 * BaseDto.
 */
package com.torrorix.hotdeals.core.model.model

import java.util.Date

/**
 * Being open rather than a data class, equality is by reference; the flags default to false,
 * allowedUserPerDevice to 1, and the nullable extra-right counts to 0 rather than null.
 */
open class LotteryDto(var id: Long = 0,
                 var title: String? = null,
                 var summaryDescription: String? = null,
                 var description: String? = null,
                 var link: String? = null,
                 var linkButtonDto: ButtonDto? = null,
                 var pdfButtonDto: ButtonDto? = null,
                 var onAir: Boolean? = false,
                 var createrUser: UserDto? = null,
                 var rightPerUser: Int = 0,
                 var maxParticipantCount: Int? = null,
                 var sponsorList: MutableSet<SponsorDto> = mutableSetOf(),
                 var startDate: Date? = null,
                 var joinEndDate: Date? = null,
                 var completed: Boolean? = false,
                 var joinEnded: Boolean? = false,
                 var backgroundImage: String? = null,
                 var backgroundLottieUrl: String? = null,
                 var ribbonUrl: String? = null,
                 var commentCount: String? = null,
                 var pdfUrl: String? = null,
                 var rank: Int = 0,
                 var categoryList: MutableSet<CategoryDto> = mutableSetOf(),
                 var imageList: List<String?> = mutableListOf(),
                 var shareText: String? = null,
                 var shareUrl: String? = null,
                 var extraRightForLoginInDay: Int? = 0,
                 var extraRightForRefRegister: Int? = 0,
                 var extraRightForOnAirShareDeal: Int? = 0,
                 var allowedUserPerDevice: Int? = 1) : BaseDto()
