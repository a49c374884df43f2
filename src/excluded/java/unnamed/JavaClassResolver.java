/*
 * Finds the class descriptor for a reflected class by one of three routes. A source-origin class
 * with a package goes to the resolver cache. A nested class is looked up by name in its outer
 * class's inner-classes scope, with the outer descriptor found by recursion. A top-level class is
 * created by the first package fragment for its package name. The nested and top-level routes
 * return null when any step finds nothing.
 */
package unnamed;

public final class JavaClassResolver {
    public final JavaResolverCache javaResolverCache;
    public final PackageFragmentProvider packageFragmentProvider;

    public JavaClassResolver(PackageFragmentProvider packageFragmentProvider, JavaResolverCache javaResolverCache) {
        Intrinsics.checkNotNullParameter(packageFragmentProvider, "packageFragmentProvider");
        Intrinsics.checkNotNullParameter(javaResolverCache, "javaResolverCache");
        this.packageFragmentProvider = packageFragmentProvider;
        this.javaResolverCache = javaResolverCache;
    }

    public final PackageFragmentProvider getPackageFragmentProvider() {
        return this.packageFragmentProvider;
    }

    public final ClassDescriptor resolveClassDescriptor(ReflectClass reflectClass) {
        Intrinsics.checkNotNullParameter(reflectClass, "javaClass");
        FqNamePackage fqNamePackage = reflectClass.getAnnotationOwner();
        // Source-origin classes with a package take the cache first, even when nested, so the
        // outer-class walk below runs only for other cases.
        if (fqNamePackage != null && reflectClass.getClassType() == ClassOrigin.SOURCE) {
            return this.javaResolverCache.resolve(fqNamePackage);
        }
        ReflectClass outerClass = reflectClass.getOuterClass();
        if (outerClass != null) {
            // The recursion climbs to the outermost class; a null at any level makes every inner
            // result null.
            ClassDescriptor outerClassDescriptor = resolveClassDescriptor(outerClass);
            ClassDescriptor classDescriptor = null;
            MemberScope parentScope = outerClassDescriptor == null ? null : outerClassDescriptor.getUnsubstitutedInnerClassesScope();
            ModuleAwareDescriptor classifier = parentScope == null ? null : parentScope.getContributedClassifier(reflectClass.getName(), LookupLocation.FROM_JAVA_LOADER);
            // A classifier that is not a ClassDescriptor is treated as not found.
            if (classifier instanceof ClassDescriptor) {
                classDescriptor = (ClassDescriptor) classifier;
            }
            return classDescriptor;
        } else if (fqNamePackage == null) {
            return null;
        } else {
            // Only the first fragment is used; an empty list gives null.
            PackageFragment packageFragment = CollectionHelpers.firstOrNull(this.packageFragmentProvider.getPackageFragments(fqNamePackage.getFqName()));
            if (packageFragment == null) {
                return null;
            }
            return packageFragment.createClassDescriptor(reflectClass);
        }
    }
}
