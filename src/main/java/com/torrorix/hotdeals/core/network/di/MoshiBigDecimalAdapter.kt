/*
 * Moshi adapter that converts BigDecimal values to and from JSON strings.
 */
package com.torrorix.hotdeals.core.network.di

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigDecimal

class MoshiBigDecimalAdapter {
    @FromJson
    fun fromJson(string: String): BigDecimal {
        // Throws NumberFormatException on non-numeric text, and "12.50" keeps its scale of 2.
        return BigDecimal(string)
    }

    @ToJson
    fun toJson(value: BigDecimal): String {
        return value.toString()
    }
}
