/*
 * Request type that adds no fields of its own to BaseRequestDto.
 */
package com.torrorix.hotdeals.core.model.request

class GetDiscoverListRequestDto : BaseRequestDto()
