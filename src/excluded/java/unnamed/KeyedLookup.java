/*
 * Transformer bound to a fixed key; it casts each input to a FunctionBuilder and returns
 * Utils.lookup for that key.
 */
package unnamed;

public class KeyedLookup implements Transformer {

    public final String key;

    public KeyedLookup(String key) {
        this.key = key;
    }

    @Override
    public Object invoke(Object componentRef) {
        return Utils.lookup(key, (FunctionRegistry.ServiceDefinition.FunctionBuilder)componentRef);
    }
}
