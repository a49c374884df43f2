/*
 * Wraps a boolean constant and reports its type as the boolean type taken from the given module
 * descriptor.
 */
package unnamed;

public final class BooleanTypeValue extends av0<Boolean> {
    public BooleanTypeValue(boolean value) {
        super(value);
    }

    @Override // unnamed.av0
    public df6 a(s14 moduleDescriptor) {
        ir2.g(moduleDescriptor, "module");
        df6 type = moduleDescriptor.i().o();
        ir2.f(type, "getBooleanType(...)");
        return type;
    }
}
