/*
 * Adapts TypeCombiner.combine to Transformer by binding a fixed combiner and type context. Each
 * input is cast to TypeCombiner.Entry, so any other input type throws ClassCastException.
 */
package unnamed;

public class CombineInvoker implements Transformer {
    public final TypeCombiner source;
    public final TypeSystemContext context;

    public CombineInvoker(TypeCombiner source, TypeSystemContext context) {
        this.source = source;
        this.context = context;
    }

    @Override
    public Object invoke(Object entry) {
        return TypeCombiner.combine(this.source, this.context, (TypeCombiner.Entry) entry);
    }
}
