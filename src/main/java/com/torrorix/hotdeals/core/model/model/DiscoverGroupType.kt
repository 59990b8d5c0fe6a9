/*
 * Names the five kinds of content a discover group can hold.
 */
package com.torrorix.hotdeals.core.model.model

enum class DiscoverGroupType {
    BANNER, DEAL, USER, CATEGORY, TAG
}
