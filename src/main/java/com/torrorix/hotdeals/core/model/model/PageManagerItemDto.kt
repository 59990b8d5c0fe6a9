/*
 * One page manager item with an id, a name, and the nullable values valueEn and valueTr.
 */
package com.torrorix.hotdeals.core.model.model

data class PageManagerItemDto(var id: Long = 0,
                              var name: String? = null,
                              var valueEn: String? = null,
                              var valueTr: String? = null
) : BaseDto()
