/*
 * Adds a DealDto extension that joins the names in tagList with commas and no spaces, so tags a
 * and b give "a,b".
 */
@file:JvmName("DealDtoKt")

package com.torrorix.hotdeals.core.model.model

fun DealDto.tagNamesAsString(): String{
    return tagList.map { it.name }.joinToString(",")
}
