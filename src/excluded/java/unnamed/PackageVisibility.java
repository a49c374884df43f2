/*
 * A visibility descriptor named "package". A single shared INSTANCE exists, and it normalizes to
 * the fallback visibility.
 */
package unnamed;

public final class PackageVisibility extends Descriptor {
    public static final PackageVisibility INSTANCE = new PackageVisibility();

    public PackageVisibility() {
        super("package", false);
    }

    @Override
    public Descriptor normalize() {
        return DescriptorVisibilities.Fallback.INSTANCE;
    }

    @Override
    public String getDisplayName() {
        return "public/*package*/";
    }

    @Override
    public Integer compareVisibility(Descriptor descriptor) {
        // Compared with itself the result is 0. Against a visibility that isRestricted accepts it
        // is 1, and against any other it is -1.
        Intrinsics.checkNotNullParameter(descriptor, "visibility");
        if (this == descriptor) {
            return 0;
        }
        if (DescriptorVisibilities.INSTANCE.isRestricted(descriptor)) {
            return 1;
        }
        return -1;
    }
}
