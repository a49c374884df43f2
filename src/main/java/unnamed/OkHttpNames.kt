package unnamed

/** OkHttp's types under the shrunk names that callers use. */
typealias ml5 = okhttp3.RequestBody

typealias aw3 = okhttp3.MediaType

typealias om5 = okhttp3.Response

typealias kl5 = okhttp3.Request

typealias vl2 = okhttp3.HttpUrl

typealias qo2 = okhttp3.HttpUrl

typealias ei4 = okhttp3.OkHttpClient

typealias yq2 = okhttp3.Interceptor

typealias m60 = okio.Buffer
