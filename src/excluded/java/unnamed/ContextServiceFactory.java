/*
 * Builds an AtlasDatabaseHelper from a context and logger through ComponentFactory2.instance, then
 * passes it through ProviderFactory5.wrap.
 */
package unnamed;

import android.content.Context;

public final class ContextServiceFactory implements TypedSource {
    public static AtlasDatabaseHelper createService(final Context context, final Logger logger) {
        return ProviderFactory5.wrap(
                ComponentFactory2.instance.create(context, logger));
    }

}
