/*
 * Creates a BitmapFileStore for a Context through ServiceFactory and passes it to
 * ProviderFactory5.checkNotNull before returning it.
 */
package unnamed;

import android.content.Context;

public final class ClientProvider implements TypedSource {
    public static BitmapFileStore provide(Context context) {
        return ProviderFactory5.checkNotNull(ServiceFactory.INSTANCE.createStore(context));
    }
}
