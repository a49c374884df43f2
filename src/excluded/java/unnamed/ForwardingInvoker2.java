/*
 * Zero-argument callback that resolves the store of its captured StoreOwner through the static
 * StoreOwnerScreen.StoreOwner.resolveStore each time it is invoked.
 */
package unnamed;

public class ForwardingInvoker2 implements ZeroArgFunction{
    public final StoreOwnerScreen.StoreOwner storeOwner;

    public ForwardingInvoker2(StoreOwnerScreen.StoreOwner storeOwner){
        this.storeOwner=storeOwner;
    }

    @Override
    public Object invoke(){
        return StoreOwnerScreen.StoreOwner.resolveStore(storeOwner);
    }

}
