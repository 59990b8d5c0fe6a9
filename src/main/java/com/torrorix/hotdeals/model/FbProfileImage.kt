/*
 * Serializable wrapper holding one optional FbProfileImageData under the field data.
 */
package com.torrorix.hotdeals.model

import java.io.Serializable

data class FbProfileImage(var data: FbProfileImageData? = null) : Serializable
