package unnamed

import java.time.Instant

public suspend fun <T> cacheableResponse(
    instantNow: () -> Instant,
    block: suspend () -> Response<T>,
): CacheableResponse<T> {
    val response = block()

    // OkHttp reports -1 when max-age is absent, so the entry is already expired.
    val expires = instantNow().plusSeconds(response.raw().cacheControl.maxAgeSeconds.toLong()).toEpochMilli()

    return when {
        // 204 has no content, so the body is set to null.
        response.code() == 204 -> {
            CacheableResponse(
                body = null,
                expires = expires
            )
        }
        response.isSuccessful -> {
            CacheableResponse(
               body = response.body(),
                expires = expires,
            )
        }
        else -> {
           // Non-2xx responses throw and are never cached.
           throw HttpException(response)
        }
    }
}
