/*
 * Wraps a single company, which may be null, for a company request.
 */
package com.torrorix.hotdeals.core.model.request

import com.torrorix.hotdeals.core.model.model.CompanyDto

data class CompanyRequestDto(
    var companyDto: CompanyDto? = null
) : BaseRequestDto()
