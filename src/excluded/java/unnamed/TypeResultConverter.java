/*
 * Single-method contract that turns a ReflectClass into a ConversionResult.
 */
package unnamed;

public interface TypeResultConverter {
    ConversionResult convert(ReflectClass number);
}
