/*
 * Wraps an int constant that prints as a Kotlin UInt, taking its type from the class the module
 * finds.
 */
package unnamed;

public final class UIntConstantValue extends z57<Integer> {
    public UIntConstantValue(int i) {
        super(i);
    }

    @Override
    public i53 a(s14 module) {
        ir2.g(module, "module");
        tm0 findClass = zz1.b(module, ui6.a.F0);

        df6 defaultType;
        if (findClass != null) {
            defaultType = findClass.l();
            if (defaultType != null) {
                return defaultType;
            }
        }
        // Reached when the class or its default type is missing.
        return gr1.d(fr1.NOT_FOUND_UNSIGNED_TYPE, "UInt");
    }

    @Override
    public String toString() {
        return ((Number) b()).intValue() + ".toUInt()";
    }
}
