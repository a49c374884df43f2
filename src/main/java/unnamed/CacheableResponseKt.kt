/*
 * Runs a Retrofit call and pairs its body with an expiry time, given in epoch millis, taken from
 * the response's Cache-Control max-age.
 */
package unnamed

import java.time.Instant
import retrofit2.HttpException
import retrofit2.Response

public suspend fun <T> cacheableResponse(
    instantNow: () -> Instant,
    block: suspend () -> Response<T>,
): CacheableResponse<T?> {
    val response = block()

    // Expiry is now plus max-age; e.g. max-age 60 at 1000 ms gives 61000. OkHttp reports -1 when
    // max-age is absent, which puts expiry one second in the past.
    val expires = instantNow().plusSeconds(response.raw().cacheControl.maxAgeSeconds.toLong()).toEpochMilli()

    return when {
        // A 204 yields a null response that still carries the computed expiry.
        response.code() == 204 -> {
            CacheableResponse(
                response = null,
                validUntil = expires
            )
        }
        response.isSuccessful -> {
            CacheableResponse(
               response = response.body(),
                validUntil = expires,
            )
        }
        else -> {
           // Any other non-2xx status surfaces to the caller as HttpException.
           throw HttpException(response)
        }
    }
}
