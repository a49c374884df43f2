package unnamed;

/**
 * An object that holds a component: the application, an activity, a fragment or a view. It is
 * the library's component manager, so dagger.hilt.EntryPoints accepts it, and a Provider4 whose
 * get2 hands back the same component, as HiltApplicationHelper reads it, and a
 * ComponentManagerHolder.
 */
public interface GeneratedComponentManager
        extends dagger.hilt.internal.GeneratedComponentManager<Object>, Provider4<Object>, ComponentManagerHolder {

    @Override
    Object generatedComponent();

    @Override
    default Object get2() {
        return generatedComponent();
    }
}
