package unnamed

import retrofit2.HttpException
import retrofit2.Response

/**
 * Returns the body of a successful response; any other status is thrown as an [HttpException]
 * that carries the response, so its error body can be read.
 */
fun <T> Response<T>.requireSuccess(): T? {
    if (!isSuccessful) throw HttpException(this)
    return body()
}
