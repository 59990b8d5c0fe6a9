/*
 * An open base class that gives each subclass a nullable appVersion.
 */
package com.torrorix.hotdeals.core.model.request

open class BaseRequestDto(
    var appVersion: String? = null
) {

}
