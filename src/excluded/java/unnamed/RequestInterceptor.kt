/*
 * Starts an exchange on the current call and proceeds with the same request.
 */
package unnamed

import java.io.IOException

object RequestInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): HttpResponse {
        // The chain must be a RealChain, otherwise this cast throws.
        val realChain = chain as RealChain
        return realChain.copy(exchange = realChain.call().initExchange(realChain)).proceed(realChain.request())
    }
}
