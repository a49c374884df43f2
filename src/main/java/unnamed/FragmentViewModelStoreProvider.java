/*
 * Zero-argument function returning the hosting activity's ViewModelStore, so view models resolved
 * through it are activity-scoped; requireActivity throws when detached.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

public final class FragmentViewModelStoreProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        ViewModelStore invoke = fragment.requireActivity().getViewModelStore();
        return invoke;
    }
}
