package unnamed

fun ei4.a.enableTls12(): ei4.a {
    // The spec list is built but not applied to the builder.
    listOf(
        ConnectionSpec.Builder(ConnectionSpec.i)
            .tlsVersions(TlsVersion.TLS_1_2)
            .build()
    )
    // Returns the same receiver, so the call can sit inside a chain.
    return this
}
