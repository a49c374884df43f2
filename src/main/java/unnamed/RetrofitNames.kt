package unnamed

/** Retrofit's HTTP method annotations under the shrunk names that the service interfaces use. */
typealias wc2 = retrofit2.http.GET

/** Retrofit's GET under the name that the loyalty statement service uses. */
typealias nl4 = retrofit2.http.GET

/** Retrofit's Query under the name that the loyalty services use. */
typealias z85 = retrofit2.http.Query
