package unnamed

/** Retrofit's HTTP method annotations under the shrunk names that the service interfaces use. */
typealias wc2 = retrofit2.http.GET
