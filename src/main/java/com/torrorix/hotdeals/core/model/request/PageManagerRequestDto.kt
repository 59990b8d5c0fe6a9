/*
 * Wraps one optional page manager for a request.
 */
package com.torrorix.hotdeals.core.model.request

import com.torrorix.hotdeals.core.model.model.PageManagerDto

data class PageManagerRequestDto(var pageManagerDto: PageManagerDto? = null) : BaseRequestDto()
