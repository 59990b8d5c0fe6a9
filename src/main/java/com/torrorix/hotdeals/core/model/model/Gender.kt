/*
 * Names the three gender values, UNDEFINED among them.
 */
package com.torrorix.hotdeals.core.model.model

enum class Gender {
    MALE, FEMALE, UNDEFINED
}
