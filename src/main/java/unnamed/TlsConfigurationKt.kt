package unnamed

import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion

fun OkHttpClient.Builder.enableTls12(): OkHttpClient.Builder {
    // The spec list is built but not applied to the builder.
    listOf(
        ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
            .tlsVersions(TlsVersion.TLS_1_2)
            .build()
    )
    // Returns the same receiver, so the call can sit inside a chain.
    return this
}
