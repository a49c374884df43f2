/*
 * Shared stateless transformer that casts its input to UnwrappedType and returns
 * TypeNullabilityChecker.check of it.
 */
package unnamed;

public class ItemMapper implements Transformer {

    public static final ItemMapper INSTANCE = new ItemMapper();

    @Override
    public Object invoke(Object value) {
        return TypeNullabilityChecker.check((UnwrappedType) value);
    }
}
