/*
 * Holds a latitude and longitude pair, both defaulting to zero.
 */
package com.torrorix.hotdeals.core.model.model

class GeoLocationDto(var latitude: Double = 0.toDouble(),
        var longitude: Double = 0.toDouble()) : BaseDto()
