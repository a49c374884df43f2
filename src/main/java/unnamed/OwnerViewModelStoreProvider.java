package unnamed;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class OwnerViewModelStoreProvider extends LambdaBase implements ZeroArgFunction {

    public final ZeroArgFunction ownerProducer;

    public OwnerViewModelStoreProvider(ZeroArgFunction ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final Object invoke() {
        // The owner is produced on every call. It must be a ViewModelStoreOwner, or the cast
        // throws.
        ViewModelStore store = (((ViewModelStoreOwner) ownerProducer.invoke())).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
        return store;
    }
}
