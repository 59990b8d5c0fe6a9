package app.request

/** The image request options (context and settings) that fetchers and cache keyers read. */
typealias RequestOptions = coil.request.Options
