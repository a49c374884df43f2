/*
 * Fetches Resources for a context from AppModule's companion provider, unwrapped through
 * ProviderFactory5.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

public final class ResourcesHelper implements TypedSource {
    public static Resources getResources(Context context) {
        return ProviderFactory5.unwrap(AppModule.Companion.provideResources(context));
    }
}
