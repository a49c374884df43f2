package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

public final class DefaultFactoryProvider extends LambdaBase implements ZeroArgFunction{
    public final ZeroArgFunction ownerProducer;

    public final Fragment fragment;

    public DefaultFactoryProvider(ZeroArgFunction ownerProducer, Fragment fragment){
        super(0);
        this.ownerProducer=ownerProducer;
        this.fragment=fragment;
    }

    @Override
    public final Object invoke(){
        Object object=this.ownerProducer.invoke();
        HasDefaultViewModelProviderFactory ownerWithFactory=(HasDefaultViewModelProviderFactory)(object instanceof HasDefaultViewModelProviderFactory?object:null);
        ViewModelProvider.Factory factory=null;
        if(ownerWithFactory!=null){
            factory=ownerWithFactory.getDefaultViewModelProviderFactory();
        }
        if(factory==null){
            factory=this.fragment.getDefaultViewModelProviderFactory();
        }
        NullChecks.checkNotNullExpression(factory,"(ownerProducer() as? Has\u2026tViewModelProviderFactory");
        return factory;
    }

}
