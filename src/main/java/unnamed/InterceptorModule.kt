package unnamed

import okhttp3.Interceptor

/** Provides the bot manager's interceptor: the secure header manager's headers on each request. */
object InterceptorModule {
    fun provideInterceptor(secureHeaderManager: HeaderInterceptor): Interceptor =
        SecureHeaderInterceptor(secureHeaderManager)
}
