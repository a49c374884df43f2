/*
 * Supplies the ViewModelProvider.Factory for a view model: it asks the owner produced by
 * ownerProducer for its default factory, and falls back to the fragment's own default when the
 * owner does not offer one or returns null.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

public final class DefaultFactoryProvider extends Lambda implements Function0{
    public final Function0 ownerProducer;

    public final Fragment fragment;

    public DefaultFactoryProvider(Function0 ownerProducer, Fragment fragment){
        super(0);
        this.ownerProducer=ownerProducer;
        this.fragment=fragment;
    }

    @Override
    public final Object invoke(){
        // The owner is produced anew on each invoke rather than captured at construction.
        Object object=this.ownerProducer.invoke();
        // Owners that do not implement HasDefaultViewModelProviderFactory become null here instead
        // of causing a ClassCastException.
        HasDefaultViewModelProviderFactory ownerWithFactory=(HasDefaultViewModelProviderFactory)(object instanceof HasDefaultViewModelProviderFactory?object:null);
        ViewModelProvider.Factory factory=null;
        if(ownerWithFactory!=null){
            factory=ownerWithFactory.getDefaultViewModelProviderFactory();
        }
        if(factory==null){
            factory=this.fragment.getDefaultViewModelProviderFactory();
        }
        // Throws if the fragment fallback also gave null, so the caller never receives a null
        // factory.
        Intrinsics.checkNotNullExpressionValue(factory,"(ownerProducer() as? Has\u2026tViewModelProviderFactory");
        return factory;
    }

}
