/*
 * Wraps one ActivityComponentManager built for the activity and exposes its SavedStateHandleHolder
 * under two holder types.
 */
package unnamed;

import android.app.Activity;

/**
 * ActivityComponentManager (an activity's component) with the member names that some injecting
 * activity bases call.
 */
public class ActivityComponentHolder implements GeneratedComponentManager {

    private final ActivityComponentManager manager;

    public ActivityComponentHolder(Activity activity) {
        manager = new ActivityComponentManager(activity);
    }

    @Override
    public Object generatedComponent() {
        return manager.generatedComponent();
    }

    /**
     * Each call wraps a new holder object around the same SavedStateHandleHolder from the manager.
     */
    public SavedStateHolder getSavedStateHolder() {
        return new SavedStateHolder(manager.getSavedStateHandleHolder());
    }

    public SavedStateExtrasHolder getStateHolder() {
        return new SavedStateExtrasHolder(manager.getSavedStateHandleHolder());
    }
}
