package unnamed;

import android.content.Context;

public final class RepositoryModule4 implements TypedSource {

	/**
	 * Every call builds a new Auth0 client and passes it through checkNotNullFromProvides.
	 */
	public static com.auth0.android.Auth0 provideRepository(Context context, ApiConfig2 apiConfig) {
		return dagger.internal.Preconditions.checkNotNullFromProvides(Auth0Module.createAuth0(context, apiConfig));
	}
}
