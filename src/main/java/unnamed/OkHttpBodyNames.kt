package unnamed

/** OkHttp's request and response bodies under the names that the XML converters import from this package. */
typealias RequestBody = okhttp3.RequestBody

typealias ResponseBody = okhttp3.ResponseBody
