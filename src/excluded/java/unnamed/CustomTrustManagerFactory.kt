/*
 * Wraps the platform's default-algorithm trust manager factory so that each X509 trust manager it
 * yields is passed through the init configurer, while other managers pass through unchanged. Both
 * engineInit calls go straight to a lazily found delegate factory. engineGetTrustManagers wraps
 * the delegate's managers once and caches them, so engineInit must run first.
 */
package unnamed

import java.security.Security
import javax.net.ssl.ManagerFactoryParameters
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.TrustManagerFactorySpi
import javax.net.ssl.X509TrustManager
import java.security.KeyStore

class CustomTrustManagerFactory(
    private val providerName: String,
    private val init: TrustManagerConfigurer.() -> Unit
): TrustManagerFactorySpi() {

    // Delegates to the provider registered right after the one named providerName
    private val factory by lazy {
        val algorithm = TrustManagerFactory.getDefaultAlgorithm()
        val providers = Security.getProviders("TrustManagerFactory.$algorithm").toList()
        // If providerName is absent, index is -1 and the first provider is used; if it is the last
        // provider, providers[index + 1] throws.
        val index = providers.indexOfFirst { it.name == providerName }
        TrustManagerFactory.getInstance(algorithm, providers[index + 1].name)
    }

    private val trustManagers by lazy {
        factory.trustManagers?.run {
            map {
                when (it) {
                    is X509TrustManager -> it.withTrustManager(init)
                    else -> it
                }
            }.toTypedArray()
        }
    }

    override fun engineInit(keyStore: KeyStore?) {
        factory.init(keyStore)
    }

    override fun engineInit(managerFactoryParameters: ManagerFactoryParameters?) {
        factory.init(managerFactoryParameters)
    }

    override fun engineGetTrustManagers(): Array<TrustManager> {
        return trustManagers ?: emptyArray()
    }
}
