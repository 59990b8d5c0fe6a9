/*
 * Response wrapping a mutable list of companies, which starts as a fresh empty list for each
 * instance.
 */
package com.torrorix.hotdeals.core.model.response

import com.torrorix.hotdeals.core.model.model.CompanyDto

data class CompanyListResponseDto(var companyDtoList: MutableList<CompanyDto> = ArrayList<CompanyDto>()) :
    BaseResponseDto()
