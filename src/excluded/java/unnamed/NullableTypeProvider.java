/*
 * Supplies a nullable SimpleType; the nested NullTypeProvider singleton returns null, giving
 * callers a default with no type.
 */
package unnamed;

public interface NullableTypeProvider {
    public abstract SimpleType getNullableType();

    public static final class NullTypeProvider implements NullableTypeProvider {
        public static final NullTypeProvider INSTANCE = new NullTypeProvider();

        @Override
        public SimpleType getNullableType() {
            return null;
        }
    }
}
