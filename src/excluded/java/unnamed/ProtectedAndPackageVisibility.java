/*
 * Defines a shared visibility descriptor named "protected_and_package" that orders itself against
 * other visibilities, displays as protected, and normalizes to the plain protected visibility.
 */
package unnamed;

public final class ProtectedAndPackageVisibility extends Descriptor {
    public static final ProtectedAndPackageVisibility INSTANCE = new ProtectedAndPackageVisibility();

    public ProtectedAndPackageVisibility() {
        super("protected_and_package", true);
    }

    @Override
    public Integer compareVisibility(Descriptor visibility) {
        Intrinsics.checkNotNullParameter(visibility, "visibility");
        if (Intrinsics.areEqual(this, visibility)) {
            return 0;
        }
        // Null marks Internal as not comparable with this visibility; private visibilities get 1,
        // and every other distinct visibility gets -1.
        if (visibility == Visibilities.Internal.INSTANCE) {
            return null;
        }
        if (Visibilities.Checks.isPrivate(visibility)) {
            return 1;
        }
        return -1;
    }

    @Override
    public String getInternalDisplayName() {
        return "protected/*protected and package*/";
    }

    @Override
    public Descriptor normalize() {
        // Normalizing drops the package part, so this descriptor becomes plain protected.
        return Visibilities.Protected.INSTANCE;
    }
}
