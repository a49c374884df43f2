/*
 * A shared Transformer that hands any input to ValueUnwrapper.unwrap and returns its result.
 */
package unnamed;

public class ObjectWrapper implements Transformer {
    public static final ObjectWrapper INSTANCE = new ObjectWrapper();

    @Override
    public Object invoke(Object v) {
        return ValueUnwrapper.unwrap(v);
    }
}
