/*
 * Transformer bound to one OwnerHandler that casts each argument to KotlinTypeWrapper and returns
 * OwnerHandler.handle for the pair.
 */
package unnamed;

public class OwnerFunction implements Transformer {
    public final OwnerHandler owner;

    public OwnerFunction(OwnerHandler ctorInjection) {
        this.owner = ctorInjection;
    }

    @Override // unnamed.Transformer
    public Object invoke(Object obj) {
        return OwnerHandler.handle(this.owner, (KotlinTypeWrapper) obj);
    }
}
