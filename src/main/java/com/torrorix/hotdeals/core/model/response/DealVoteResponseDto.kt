/*
 * Response carrying a vote rating string that has no default, so callers must always supply it.
 */
package com.torrorix.hotdeals.core.model.response

data class DealVoteResponseDto(var rating: String) :
    BaseResponseDto()
