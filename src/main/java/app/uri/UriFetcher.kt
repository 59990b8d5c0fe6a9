package app.uri

import app.request.RequestOptions

/** Turns request data into what the loader reads from, or null when the data is not this fetcher's kind. */
interface UriFetcher {
    fun fetch(data: Any, options: RequestOptions): Any?
}
