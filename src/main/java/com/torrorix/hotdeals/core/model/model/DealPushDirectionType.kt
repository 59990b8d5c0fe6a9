/*
 * Enum of the six targets a deal push can be sent to, ranging from ALL to ADMINS only.
 */
package com.torrorix.hotdeals.core.model.model

enum class DealPushDirectionType {
    ALL, CREATOR, SUBSCRIBERS, TAG_SUBSCRIBERS, CATEGORY_SUBSCRIBERS, ADMINS
}
