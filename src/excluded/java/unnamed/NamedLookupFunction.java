/*
 * Transformer that casts its argument to String and returns NameIdRegistry.assignId applied to the
 * stored registry and that string.
 */
package unnamed;

public class NamedLookupFunction implements Transformer {
    public final NameIdRegistry target;

    public NamedLookupFunction(NameIdRegistry nameIdRegistry) {
        this.target = nameIdRegistry;
    }

    @Override // unnamed.Transformer
    public Object invoke(Object obj) {
        return NameIdRegistry.assignId(this.target, (String) obj);
    }
}
