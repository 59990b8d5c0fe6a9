/*
 * Holds the new bio as a non-null String, defaulting to an empty one.
 */
package com.torrorix.hotdeals.core.model.request

data class ChangeShortBioRequestDto(
    var newBio: String = ""
) : BaseRequestDto()
