/*
 * Supplies the ViewModelProvider.Factory for a fragment's view model lookup. It asks the owner
 * returned by ownerProducer for its default factory. When the owner offers none, it falls back to
 * the fragment's own default factory.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

public final class DefaultViewModelFactoryProvider2 extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Function0 ownerProducer;

    public final Object invoke() {
        // The owner is produced again on every call rather than cached, so it reflects the owner
        // at lookup time.
        Object objInvoke = ownerProducer.invoke();
        // An owner without a default factory yields null here, which triggers the fragment
        // fallback below.
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = objInvoke instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) objInvoke : null;
        ViewModelProvider.Factory defaultViewModelProviderFactory = hasDefaultViewModelProviderFactory == null ? null : hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory();
        if (defaultViewModelProviderFactory == null) {
            defaultViewModelProviderFactory = this.fragment.getDefaultViewModelProviderFactory();
        }
        // The factory must be non-null at this point; the message names the source expression for
        // diagnosis.
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "(ownerProducer() as? Has\u2026tViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }

    public DefaultViewModelFactoryProvider2(Function0 ownerProducer, Fragment fragment) {
        super(0);
        this.ownerProducer = ownerProducer;
        this.fragment = fragment;
    }
}
