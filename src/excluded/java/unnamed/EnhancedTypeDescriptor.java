/*
 * Singleton descriptor whose presence alone matters. e() uses the interface's default
 * implementation, while f, getSource and getType always throw IllegalStateException through
 * failOnUse.
 */
package unnamed;

import java.util.Map;

public final class EnhancedTypeDescriptor implements PackageFragmentDescriptor {
    public static final EnhancedTypeDescriptor INSTANCE = new EnhancedTypeDescriptor();

    public final Void failOnUse() {
        throw new IllegalStateException("No methods should be called on this descriptor. Only its presence matters");
    }

    @Override
    public FqNamePackage e() {
        return PackageFragmentDescriptor.a.a(this);
    }

    @Override
    public Map<Name, ConstantValue<?>> f() {
        failOnUse();
        // This throw is never reached, because failOnUse always throws first. It only lets the
        // method end without returning a value.
        throw new NothingValueException();
    }

    @Override
    public SourceElement getSource() {
        failOnUse();
        throw new NothingValueException();
    }

    @Override
    public KotlinTypeWrapper getType() {
        failOnUse();
        throw new NothingValueException();
    }

    @Override
    public String toString() {
        return "[EnhancedType]";
    }
}
