/*
 * A value holder with a null value whose createType asks the module's source for its nullable
 * Nothing type, null-checking both the module and the result.
 */
package unnamed;

public final class NullableNothingDescriptor extends ValueHolder2<Void> {
    public NullableNothingDescriptor() {
        super(null);
    }

    @Override
    public SimpleType createType(Declaration module) {
        Intrinsics.checkParameterNotNull(module, "module");
        SimpleType type = module.getSource().getNullableNothingType();
        Intrinsics.checkExpressionNotNull(type, "getNullableNothingType(...)");
        return type;
    }
}
