package unnamed

/** Retrofit's POST annotation under the name that the boarding pass service interface uses. */
typealias EndpointPath = retrofit2.http.POST
