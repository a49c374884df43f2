/*
 * Singleton provider that looks up, in the given module, the class named by StandardNames.a.i()
 * through ModuleClassFinder.
 */
package unnamed;

public final class ModuleDescriptorProvider implements PackageFragmentProvider {
    public static final ModuleDescriptorProvider INSTANCE = new ModuleDescriptorProvider();

    @Override
    public ClassDescriptor a(Declaration moduleDescriptor) {
        Intrinsics.g(moduleDescriptor, "moduleDescriptor");
        return ModuleClassFinder.findClass(moduleDescriptor, StandardNames.a.i());
    }
}
