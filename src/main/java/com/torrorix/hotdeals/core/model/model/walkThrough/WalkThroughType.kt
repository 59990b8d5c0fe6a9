/*
 * Two kinds of walkthrough entry; WalkThroughDTO starts as IMAGE.
 */
package com.torrorix.hotdeals.core.model.model.walkThrough

enum class WalkThroughType {
    IMAGE,
    LOTTIE
}
