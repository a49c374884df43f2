package unnamed;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * ViewModelFactoryProvider with the member names that the shrunk base classes call.
 */
public final class q81 {

    private q81() {
    }

    public static ViewModelProvider.Factory a(ComponentActivity activity, ViewModelProvider.Factory delegate) {
        return ViewModelFactoryProvider.getActivityFactory(activity, delegate);
    }

    public static ViewModelProvider.Factory b(Fragment fragment, ViewModelProvider.Factory delegate) {
        return ViewModelFactoryProvider.getFragmentFactory(fragment, delegate);
    }
}
