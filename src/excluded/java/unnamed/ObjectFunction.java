/*
 * Stateless Transformer, shared as INSTANCE, that casts its argument to ConvertibleItem and
 * returns ItemConverters.convert of it.
 */
package unnamed;

public class ObjectFunction implements Transformer {
    public static final ObjectFunction INSTANCE = new ObjectFunction();

    @Override // unnamed.Transformer
    public Object invoke(Object obj) {
        return ItemConverters.convert((ConvertibleItem) obj);
    }
}
