package unnamed;

import android.content.Context;

public final class RepositoryModule4 implements c75 {

	/**
	 * Every call builds a new Auth0 client and hands it to z05.c.
	 */
	public static Repository provideRepository(Context context, ApiConfig2 apiConfig) {
		return z05.c(Auth0Module.createAuth0(context, apiConfig));
	}
}
