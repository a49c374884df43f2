package unnamed

import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion

fun OkHttpClient.Builder.enableTls12(): OkHttpClient.Builder {
    // The spec list is applied to the builder: https connections use TLS 1.2, and plain http
    // (CLEARTEXT, which OkHttp's default specs also allow) stays open to http base URLs.
    connectionSpecs(listOf(
        ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
            .tlsVersions(TlsVersion.TLS_1_2)
            .build(),
        ConnectionSpec.CLEARTEXT
    ))
    // Returns the same receiver, so the call can sit inside a chain.
    return this
}
