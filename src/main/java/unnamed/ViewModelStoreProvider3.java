/*
 * Zero-argument function that returns the activity's ViewModelStore each time it is invoked.
 * Because the store is read at call time rather than at construction, it is fetched only when
 * needed. A null store fails the non-null check with an exception.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

public final class ViewModelStoreProvider3 extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public ViewModelStoreProvider3(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
