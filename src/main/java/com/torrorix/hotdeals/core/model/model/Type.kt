/*
 * Listing types, each built with a text key that is not kept as a property.
 */
package com.torrorix.hotdeals.core.model.model

enum class Type(key : String){
    HOT("hot"), NEW("new"),
    TOP_1D("past24h"), TOP_1W("pastWeek"), TOP_1M("pastMonth"), TOP_ALL("all")
}
