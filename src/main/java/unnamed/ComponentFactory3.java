package unnamed;

import android.content.Context;

/**
 * Looks up an entry point (an interface that the component implements) from a component, from an
 * object that holds one, or from a context, whose application holds the application component.
 */
public final class ComponentFactory3 {

    private ComponentFactory3() {
    }

    public static <T> T get(Object owner, Class<T> entryPoint) {
        if (owner instanceof Context) {
            owner = Contexts.getApplication((Context) owner);
        }
        if (owner instanceof dagger.hilt.internal.GeneratedComponentManager) {
            owner = ((dagger.hilt.internal.GeneratedComponentManager<?>) owner).generatedComponent();
        }
        return entryPoint.cast(owner);
    }

    public static <T> T getEntryPoint(Context context, Class<T> entryPoint) {
        return get(context, entryPoint);
    }

    public static <T> T create(Object owner, Class<T> entryPoint) {
        return get(owner, entryPoint);
    }

    public static <T> T fromContext(Context context, Class<T> entryPoint) {
        return get(context, entryPoint);
    }
}
