/*
 * Static pass-through to ViewModelFactoryProvider: each method hands its arguments on unchanged
 * and returns that provider's factory.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * ViewModelFactoryProvider under the name that some Hilt_* classes import.
 */
public final class DefaultViewModelFactories {

    private DefaultViewModelFactories() {
    }

    /**
     * The result is whatever ViewModelFactoryProvider builds from the activity and the delegate;
     * nothing is cached here.
     */
    public static ViewModelProvider.Factory getActivityFactory(ComponentActivity activity, ViewModelProvider.Factory delegate) {
        return ViewModelFactoryProvider.getActivityFactory(activity, delegate);
    }

    public static ViewModelProvider.Factory getFragmentFactory(Fragment fragment, ViewModelProvider.Factory delegate) {
        return ViewModelFactoryProvider.getFragmentFactory(fragment, delegate);
    }
}
