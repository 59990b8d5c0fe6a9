/*
 * Response wrapping a single company, or null when none is set.
 */
package com.torrorix.hotdeals.core.model.response

import com.torrorix.hotdeals.core.model.model.CompanyDto

data class CompanyResponseDto(var companyDto: CompanyDto? = null) :
    BaseResponseDto()
