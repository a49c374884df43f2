/*
 * Constant holding a double whose type is the module's built-in double type.
 */
package unnamed;

public final class DoubleValue extends ValueHolder2<java.lang.Double> {
    public DoubleValue(double value) {
        super(value);
    }

    @Override
    public SimpleType createType(Declaration module) {
        Intrinsics.checkNotNullParameter(module, "module");
        SimpleType type = module.getSource().getDoubleType();
        Intrinsics.checkNotNullExpressionValue(type, "getDoubleType(...)");
        return type;
    }

    @Override
    public String toString() {
        return ((java.lang.Number) getValue()).doubleValue() + ".toDouble()";
    }
}
