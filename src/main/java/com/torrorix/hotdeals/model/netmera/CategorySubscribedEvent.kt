/*
 * An analytics event carrying a category name and a subscribed flag, each serialized under a short
 * key and reported with a fixed event code.
 */
package com.torrorix.hotdeals.model.netmera

import com.netmera.NetmeraEvent
import com.google.gson.annotations.SerializedName as c_2

class CategorySubscribedEvent : NetmeraEvent() {

    @c_2("ea")
    var categoryName: String? = null

    @c_2("fg")
    var subscribed: Boolean? = null

    override fun eventCode(): String {
        return EVENT_CODE
    }


    companion object {
        private const val EVENT_CODE = "gsd"
    }
}
