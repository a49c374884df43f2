/*
 * Applies the init block to a configurer wrapping the delegate and returns the trust manager it
 * builds.
 */
package unnamed

import javax.net.ssl.X509TrustManager

public fun withTrustManager(delegate: X509TrustManager, init: TrustManagerConfigurer.() -> Unit): X509TrustManager {
    return TrustManagerConfigurer(delegate).apply(init).build()
}
