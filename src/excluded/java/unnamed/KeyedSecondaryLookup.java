/*
 * Transformer bound to a fixed key; it casts each input to a FunctionBuilder and returns
 * Utils.secondaryLookup for that key.
 */
package unnamed;

public class KeyedSecondaryLookup implements Transformer {

    public final String key;

    public KeyedSecondaryLookup(String key) {
        this.key = key;
    }

    @Override
    public Object invoke(Object componentRef) {
        return Utils.secondaryLookup(key, (FunctionRegistry.ServiceDefinition.FunctionBuilder)componentRef);
    }
}
