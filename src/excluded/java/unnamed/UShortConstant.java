/*
 * Constant holding an unsigned short value. Its type is found by looking up the built-in UShort
 * class in the given declaration, with an error type returned when that lookup fails.
 */
package unnamed;

public final class UShortConstant extends TypedConstant<Short> {
    public UShortConstant(short value) {
        super(value);
    }

    @Override
    public KotlinTypeWrapper getType(Declaration declaration) {
        NullChecks.checkNotNullParameter(declaration, "module");
        ClassEntry descriptor = ClassResolverKt.findClass(declaration, BuiltinNames.Ids.uShort);
        // Both a missing class and a class with no plain type lead to the error type below.
        if (descriptor != null) {
            PlainType simpleType = descriptor.toPlainType();
            if (simpleType != null) {
                return simpleType;
            }
        }

        return ErrorTypes.createErrorType(ErrorTypeKind.NOT_FOUND_UNSIGNED_TYPE, "UShort");
    }

    @Override
    public String toString() {
        // Prints the signed short value: a stored -1 gives intValue -1 and the text
        // "-1.toUShort()".
        return getValue().intValue() + ".toUShort()";
    }
}
