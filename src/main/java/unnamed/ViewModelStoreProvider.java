/*
 * Kotlin zero-argument lambda returning the captured activity's ViewModelStore, read fresh on each
 * call rather than at construction.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

public final class ViewModelStoreProvider extends Lambda implements Function0 {

    public final ComponentActivity activity;

    public ViewModelStoreProvider(final ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ViewModelStore store = activity.getViewModelStore();
        // Fails fast with a Kotlin null check if the activity returns no store, instead of passing
        // null on.
        Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");
        return store;
    }
}
