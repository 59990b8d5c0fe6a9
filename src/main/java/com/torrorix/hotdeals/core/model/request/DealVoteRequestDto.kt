/*
 * Pairs a deal with a vote; the vote has no default, so every caller must supply one.
 */
package com.torrorix.hotdeals.core.model.request

import com.torrorix.hotdeals.core.model.model.DealDto
import com.torrorix.hotdeals.core.model.model.VoteType

data class DealVoteRequestDto(
    var dealDto: DealDto? = null,
    var vote: VoteType
) : BaseRequestDto()
