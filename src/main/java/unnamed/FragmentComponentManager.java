/*
 * Gives a fragment its injection component, built lazily once and then cached. Building it
 * requires the fragment to be attached to an activity that is itself a GeneratedComponentManager,
 * whose component supplies the FragmentBuilderProvider entry point that makes the fragment's
 * component. The static methods, under several names, all forward unchanged to the inherited
 * createContextWrapper and findActivity, so any of those names gives the same result.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.internal.Preconditions;

/**
 * Holds a fragment's component, built on first request from the host activity's component
 * (through its FragmentBuilderProvider entry point). The static members wrap the fragment's
 * context and inflater so that views inflated in it can find the fragment.
 */
public class FragmentComponentManager
        extends dagger.hilt.android.internal.managers.FragmentComponentManager
        implements GeneratedComponentManager {

    /** The entry point on an activity component that builds a fragment's component. */
    public interface FragmentBuilderProvider {
        Object createFragmentComponent(Fragment fragment);
    }

    private final Fragment fragment;
    /**
     * Volatile so that the double-checked lock in generatedComponent hands a fully built component
     * to other threads.
     */
    private volatile Object component;

    public FragmentComponentManager(Fragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public Object generatedComponent() {
        // The unsynchronised read skips the lock once the component exists; the second check
        // inside the lock stops two threads that both saw null from building two components.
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
        // Throws with this message when the fragment has no host yet, so the component can only be
        // built once the fragment is attached.
        Preconditions.checkNotNull(fragment.getHost(),
                "Hilt Fragments must be attached before creating the component.");
        Object activity = fragment.getHost() == null ? null : fragment.getActivity();
        // An activity that does not manage a component gives nothing to build from; the message
        // names its class, or null when there is no activity.
        Preconditions.checkState(activity instanceof GeneratedComponentManager,
                "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: %s",
                activity == null ? null : activity.getClass());
        Object activityComponent = ((GeneratedComponentManager) activity).generatedComponent();
        return ComponentFactory3.get(activityComponent, FragmentBuilderProvider.class)
                .createFragmentComponent(fragment);
    }

    public static ContextWrapper createLayoutInflater(LayoutInflater inflater, Fragment fragment) {
        return createContextWrapper(inflater, fragment);
    }

    public static ContextWrapper createLayoutInflaterContext(LayoutInflater inflater, Fragment fragment) {
        return createContextWrapper(inflater, fragment);
    }

    public static ContextWrapper wrapInflater(LayoutInflater inflater, Fragment fragment) {
        return createContextWrapper(inflater, fragment);
    }

    public static ContextWrapper createInflater(LayoutInflater inflater, Fragment fragment) {
        return createContextWrapper(inflater, fragment);
    }

    public static ContextWrapper createInflaterContext(LayoutInflater inflater, Fragment fragment) {
        return createContextWrapper(inflater, fragment);
    }

    public static ContextWrapper createInflaterContextWrapper(LayoutInflater inflater, Fragment fragment) {
        return createContextWrapper(inflater, fragment);
    }

    public static Context getActivity(Context context) {
        return findActivity(context);
    }

    public static Context getContextActivity(Context context) {
        return findActivity(context);
    }

    public static Context unwrapActivity(Context context) {
        return findActivity(context);
    }
}
