/*
 * Wraps a status, typed content and error details, built through a fluent Builder whose setters
 * return the builder itself for chaining.
 */
package com.torrorix.hotdeals.core.model.core

class RestResponse<T>(builder: Builder<T>) {
    /**
     * Values are read from the builder once at construction, so later changes to the builder's
     * fields don't reach a built response.
     */
    val status: Status? = builder.status
    val content: T? = builder.content
    val errorContent: ErrorContent? = builder.errorContent

    /**
     * With no builder values set, all three fields are null.
     */
    constructor() : this(Builder<T>())

    class Builder<T> {
        var status: Status? = null
        var content: T? = null
        var errorContent: ErrorContent? = null

        fun status(status: Status) = apply { this.status = status }
        fun content(content: T?) = apply { this.content = content }
        fun errorContent(errorContent: ErrorContent) = apply { this.errorContent = errorContent }
        fun build() = RestResponse(this)
    }

    /**
     * errorContent is left out of this text.
     */
    override fun toString(): String {
        return "RestResponse(status=$status, content=$content)"
    }
}
