/*
 * A no-argument function that returns the ViewModelStore of the owner produced by a supplier. The
 * supplier is called again on every invoke.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreProvider4 extends Lambda implements Function0 {
    public final Function0 storeOwnerProducer;

    public ViewModelStoreProvider4(FragmentSupplier fragmentSupplier) {
        super(0);
        // FragmentSupplier is kept as a Function0, so invoke can call it without knowing its
        // concrete type.
        this.storeOwnerProducer = fragmentSupplier;
    }

    public final Object invoke() {
        // The supplier's result is cast to ViewModelStoreOwner, so a supplier that returns
        // anything else fails here.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.storeOwnerProducer.invoke()).getViewModelStore();
        // Throws NullPointerException with this message if the owner returns a null store.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
