package unnamed;

/**
 * An object that holds a component: the application, an activity, a fragment or a view. It is
 * the library's component manager, so dagger.hilt.EntryPoints and HiltApplicationHelper accept
 * it, and a ComponentManagerHolder.
 */
public interface GeneratedComponentManager
        extends dagger.hilt.internal.GeneratedComponentManager<Object>, ComponentManagerHolder {

    @Override
    Object generatedComponent();
}
