/*
 * Shared stateless transformer that casts its input to Boolean and returns
 * BooleanMappings.mapBoolean of it.
 */
package unnamed;

public class BooleanMapper implements Transformer {

    public static final BooleanMapper INSTANCE = new BooleanMapper();

    @Override
    public Object invoke(Object value) {
        return BooleanMappings.mapBoolean((Boolean) value);
    }
}
