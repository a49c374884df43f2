/*
 * Supplies BaseUrlInterceptor with a base URL taken from the injected ApiConfig2, passing the
 * resources through to the superclass.
 */
package unnamed

import android.content.res.Resources

class ResourcesTextProvider(
    resources: Resources,
    private val environmentManager: ApiConfig2,
) : BaseUrlInterceptor(resources, environmentManager) {

    override fun getBaseUrl(): String = environmentManager.getBaseUrl()
}
