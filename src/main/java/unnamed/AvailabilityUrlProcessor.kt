package unnamed

import okhttp3.HttpUrl

/** Rewrites an availability request's URL (AvailabilityUrlInterceptor); answers the same URL to leave it. */
fun interface AvailabilityUrlProcessor {
    fun process(url: HttpUrl): HttpUrl
}
