/*
 * A named page manager with its items; data class equality compares id, name and itemList.
 */
package com.torrorix.hotdeals.core.model.model

data class PageManagerDto(var id: Long = 0,
                          var name: String = "",
                          var itemList: MutableList<PageManagerItemDto> = mutableListOf()) : BaseDto() {

    /**
     * Only name is set, from the enum value; id stays 0 and itemList stays empty.
     */
    constructor(pageManager: PageManager) : this() {
        this.name = pageManager.value
    }

}
