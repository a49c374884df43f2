/*
 * Registers one JCA service, PKIX TrustManagerFactory with an X509 alias, whose instances forward
 * the given configurer callback to CustomTrustManagerFactory.
 */
package unnamed

import java.security.Provider

// Security provider that registers a PKIX TrustManagerFactory backed by CustomTrustManagerFactory
class TrustManagerProvider(
    providerName: String,
    init: (TrustManagerConfigurer) -> Unit
) : Provider(providerName, 1.0, "") {
    init {
        putService(TrustManagerService(this, init))
    }

    private class TrustManagerService(
        private val provider: Provider,
        private val init: (TrustManagerConfigurer) -> Unit
    ) : Service(
        provider,
        "TrustManagerFactory",
        "PKIX",
        provider.javaClass.name,
        listOf("Alg.Alias.TrustManagerFactory.X509"),
        null
    ) {
        /**
         * Ignores constructorParameter: each lookup builds a fresh factory named after the owning
         * provider and sharing the same init callback.
         */
        override fun newInstance(constructorParameter: Any?) =
            CustomTrustManagerFactory(provider.name, init)
    }
}
