/*
 * Adapts StringConverter.convert to the Transformer interface by casting its argument.
 */
package unnamed;

public class NameMapper2 implements Transformer {
    public static final NameMapper2 INSTANCE = new NameMapper2();

    @Override
    public Object invoke(Object value) {
        return StringConverter.convert((String) value);
    }
}
