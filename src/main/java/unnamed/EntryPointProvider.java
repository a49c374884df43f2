package unnamed;

import android.content.Context;

/**
 * Looks up an entry point of the application component from a context.
 */
public final class EntryPointProvider {

    private EntryPointProvider() {
    }

    public static <T> T get(Context context, Class<T> entryPoint) {
        return ComponentFactory3.get(context, entryPoint);
    }
}
