/*
 * The component is not built here: the first call that needs it creates an
 * ActivityComponentProvider for the activity, and every later call reuses it.
 * getSavedStateHandleHolder, getSavedStateHolder and getViewModelHolder all return the same holder
 * from that provider.
 */
package unnamed;

import android.app.Activity;

import androidx.activity.ComponentActivity;

/**
 * Holds an activity's component. The component is built from the application component's
 * activity component builder and kept in the activity's ViewModelStore (ActivityComponentProvider),
 * so it lives across configuration changes.
 */
public class ActivityComponentManager implements GeneratedComponentManager {

    protected final Activity activity;
    private volatile ActivityComponentProvider provider;

    public ActivityComponentManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Double-checked locking on the volatile field makes concurrent first calls create one
     * provider only. The application check runs before the cast, so a wrong application fails with
     * a clear IllegalStateException; an activity that is not a ComponentActivity fails the cast
     * with ClassCastException.
     */
    private ActivityComponentProvider provider() {
        if (provider == null) {
            synchronized (this) {
                if (provider == null) {
                    if (!(activity.getApplication() instanceof GeneratedComponentManager)) {
                        throw new IllegalStateException("Injection into " + activity.getClass()
                                + " needs an application that holds the component. Found: "
                                + activity.getApplication().getClass());
                    }
                    provider = new ActivityComponentProvider((ComponentActivity) activity);
                }
            }
        }
        return provider;
    }

    @Override
    public Object generatedComponent() {
        return provider().generatedComponent();
    }

    public final SavedStateHandleHolder getSavedStateHandleHolder() {
        return provider().getSavedStateHolder();
    }

    public final SavedStateHandleHolder getSavedStateHolder() {
        return getSavedStateHandleHolder();
    }

    public final SavedStateHandleHolder getViewModelHolder() {
        return getSavedStateHandleHolder();
    }
}
