/*
 * Serializable single story with an image and description; id defaults to Long.MAX_VALUE.
 */
package com.torrorix.hotdeals.core.model.model.story

import java.io.Serializable

data class Story(var id: Long = Long.MAX_VALUE,
                 var imageUrl: String? = null,
                 var description: String? = null) : Serializable
