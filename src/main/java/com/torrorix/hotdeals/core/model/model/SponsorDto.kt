/*
 * Open class pairing a sponsor id with its company and sponsor type, all with defaults.
 */
package com.torrorix.hotdeals.core.model.model

open class SponsorDto(
    var id: Long = 0,
    var company: CompanyDto? = null,
    var sponsorType: SponsorType? = null,
) : BaseDto()
