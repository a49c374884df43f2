package unnamed;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreProvider extends Lambda implements ea2 {
    public final ea2 ownerProducer;

    public ViewModelStoreProvider(OwnerProducer ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final Object invoke() {
        // The owner is fetched on every call, so the store follows whatever ownerProducer returns
        // then. A result that is not a ViewModelStoreOwner throws ClassCastException.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
        // ir2.f receives the store together with a label naming its source expression.
        ir2.f(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
