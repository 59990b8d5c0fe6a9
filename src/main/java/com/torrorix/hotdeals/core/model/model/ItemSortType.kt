/*
 * Sort orders for item lists, each built with a string key.
 */
package com.torrorix.hotdeals.core.model.model

enum class ItemSortType(key:String) {

    HOT("hot")
    ,NEW("new")
    ,TOP_1D("past24h")
    ,TOP_1W("pastWeek")
    ,TOP_1M("pastMonth")
    ,TOP_ALL("all")

}
