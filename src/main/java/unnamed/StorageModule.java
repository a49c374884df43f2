/*
 * Creates a CardinalRepository from a context and configuration through the network module's
 * companion, returning it after checkProvided.
 */
package unnamed;

import android.content.Context;

public final class StorageModule implements TypedSource {
    public static CardinalRepository provide(Context context, ApiConfig2 config2) {
        NetworkModule.Companion networkModule3 = NetworkModule.Companion;
        return ProviderFactory5.checkProvided(networkModule3.createCardinalRepository(context, config2));
    }
}
