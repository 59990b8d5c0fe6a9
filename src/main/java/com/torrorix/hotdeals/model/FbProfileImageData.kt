/*
 * Serializable image details: url, size and silhouette flag; sizes default to zero.
 */
package com.torrorix.hotdeals.model

import java.io.Serializable

data class FbProfileImageData(
    var height: Int? = 0, var url: String? = null,
    var width: Int? = 0, var is_silhouette: Boolean? = false
) : Serializable
