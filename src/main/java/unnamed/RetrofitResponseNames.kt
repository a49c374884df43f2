package unnamed

/** Retrofit's response and its HTTP error under the names that the push service interfaces use. */
typealias ApiResult<T> = retrofit2.Response<T>

typealias ErrorBody<T> = retrofit2.Response<T>

typealias ApiCallException = retrofit2.HttpException

/**
 * Returns the body of a successful response; any other status is thrown as an [ApiCallException]
 * that carries the response, so its error body can be read.
 */
fun <T> ApiResult<T>.requireSuccess(): T? {
    if (!isSuccessful) throw ApiCallException(this)
    return body()
}
