/*
 * Builds the secure-header parts: a BotManagerSecureHeaderManager from feature flags, protected
 * URL paths and a tracking callback, and an OkHttp interceptor that wraps such a manager.
 */
package unnamed

import com.ba.mobile.common.botmanager.BotManagerSecureHeaderManager

object SecureHeaderManagerFactory {
    fun createSecureHeaderManager(
        featureFlags: FeatureFlags,
        protectedUrlPathList: UrlHandler,
        trackAction: (String) -> Unit
    ): SecureHeaderManager = BotManagerSecureHeaderManager(
        featureFlags,
        protectedUrlPathList,
        trackAction
    )

    fun createSecureHeaderProvider(secureHeaderManager: SecureHeaderManager): okhttp3.Interceptor =
        SecureHeaderInterceptor(secureHeaderManager)
}
