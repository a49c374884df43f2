/*
 * Casts the input to a FunctionBuilder and returns Utils.applyKey applied with the stored key.
 */
package unnamed;

public class NamedInvoker implements Transformer {
    public final String key;

    public NamedInvoker(String key) {
        this.key = key;
    }

    @Override
    public Object invoke(Object builder) {
        return Utils.applyKey(this.key, (FunctionRegistry.ServiceDefinition.FunctionBuilder) builder);
    }
}
