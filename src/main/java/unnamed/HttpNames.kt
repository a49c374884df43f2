package unnamed

/** OkHttp's and Retrofit's HTTP types under the names that callers use. */
typealias HttpRequest = okhttp3.Request

typealias HttpResponse = okhttp3.Response

typealias HttpException = retrofit2.HttpException
