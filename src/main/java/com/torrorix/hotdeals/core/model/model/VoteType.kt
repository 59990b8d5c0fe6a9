/*
 * Vote direction; DOWN has ordinal 0 and UP has ordinal 1.
 */
package com.torrorix.hotdeals.core.model.model

enum class VoteType(){
    DOWN, UP
}
