/*
 * Holds one key, and for each FunctionBuilder passed to invoke returns Utils.buildWithKey with
 * that key.
 */
package unnamed;

public class KeyedInvoker implements Transformer {
    public final String key;

    public KeyedInvoker(String str) {
        this.key = str;
    }

    @Override
    public Object invoke(Object o) {
        return Utils.buildWithKey(this.key, (FunctionRegistry.ServiceDefinition.FunctionBuilder) o);
    }
}
