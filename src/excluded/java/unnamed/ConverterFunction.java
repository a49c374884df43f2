/*
 * A stateless shared function object whose invoke casts its argument to Config, so any other type
 * throws ClassCastException, and returns ConfigConverter.convert's result.
 */
package unnamed;

public class ConverterFunction implements ga2 {

    public static final ConverterFunction INSTANCE = new ConverterFunction();

    @Override
    public Object invoke(Object obj) {
        return ConfigConverter.convert((Config) obj);
    }
}
