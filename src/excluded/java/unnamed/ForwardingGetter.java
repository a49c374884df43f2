/*
 * Zero-argument callback that passes its captured holder to the static SavedStateHolder.getState
 * on every invoke.
 */
package unnamed;

public class ForwardingGetter implements ZeroArgFunction{
    public final SavedStateHolder holder;

    public ForwardingGetter(SavedStateHolder holder){
        this.holder=holder;
    }

    @Override
    public Object invoke(){
        return SavedStateHolder.getState(holder);
    }

}
