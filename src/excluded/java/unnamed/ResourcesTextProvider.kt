package unnamed

import android.content.res.Resources

internal class ResourcesTextProvider(
    resources: Resources,
    environmentManager: ApiConfig2,
) : BaseUrlInterceptor(resources, environmentManager) {

    /**
     * The base URL is read from the environment on each call rather than stored at construction.
     */
    override fun getBaseUrl(): String = environmentManager.getEnvironmentBaseUrl()
}
