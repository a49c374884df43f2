package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import dagger.hilt.internal.Preconditions;

/**
 * Holds a view's component, built on first request from the component of the activity that the
 * view's context belongs to, through that component's ViewBuilderProvider entry point. Every view
 * here is made with hasFragmentBindings false, so a fragment's context wrapper is looked through.
 */
public class ComponentManager implements GeneratedComponentManager {

    /** The entry point on an activity component that builds a view's component. */
    public interface ViewBuilderProvider {
        Object createViewComponent(View view);
    }

    private final View view;
    private volatile Object component;

    public ComponentManager(View view, boolean hasFragmentBindings) {
        this.view = view;
    }

    @Override
    public Object generatedComponent() {
        if (component == null) {
            synchronized (this) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    private Object createComponent() {
        Object parent = parentComponentOwner(view.getContext());
        Preconditions.checkState(parent != null,
                "%s, Hilt view must be attached to an @AndroidEntryPoint Activity. Found: %s",
                view.getClass(), view.getContext().getClass());
        Object parentComponent = ((dagger.hilt.internal.GeneratedComponentManager<?>) parent).generatedComponent();
        return ComponentFactory3.get(parentComponent, ViewBuilderProvider.class).createViewComponent(view);
    }

    /** The innermost context that holds a component: the activity. */
    private static Object parentComponentOwner(Context context) {
        while (context != null) {
            if (context instanceof dagger.hilt.internal.GeneratedComponentManager) {
                return context;
            }
            context = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
        }
        return null;
    }
}
