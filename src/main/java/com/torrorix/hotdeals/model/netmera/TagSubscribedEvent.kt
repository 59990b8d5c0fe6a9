/*
 * An analytics event carrying a tag name and a subscribed flag under short serialized keys,
 * reported with its own fixed event code.
 */
package com.torrorix.hotdeals.model.netmera

import com.netmera.NetmeraEvent
import com.google.gson.annotations.SerializedName as c_2

class TagSubscribedEvent : NetmeraEvent() {

    @c_2("fg")
    var subscribed: Boolean? = null

    @c_2("ea")
    var tagName: String? = null

    override fun eventCode(): String {
        return EVENT_CODE
    }


    companion object {
        private const val EVENT_CODE = "mjk"
    }
}
