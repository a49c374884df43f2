/*
 * Declares an interface that adds no members to an OkHttp interceptor, so implementations still
 * supply intercept.
 */
package unnamed

interface Marker : okhttp3.Interceptor
