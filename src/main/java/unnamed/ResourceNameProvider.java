/*
 * Base URL interceptor whose base URL is the environment name from the inherited settings object.
 */
package unnamed;

import android.content.res.Resources;

import androidx.annotation.NonNull;

public class ResourceNameProvider extends BaseUrlInterceptor {
	@Override
	public String getBaseUrl() 
	{
		// Read on every call, so a change to the environment name takes effect at once.
		return settings.getEnvironmentName();
	}

	public ResourceNameProvider(@NonNull Resources resources, ApiConfig2 environmentManager)
	{
		super(resources, environmentManager);
	}
}
