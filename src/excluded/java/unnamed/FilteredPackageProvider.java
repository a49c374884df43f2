/*
 * Wraps another package-fragment list and exposes only the fragments whose qualified name passes a
 * predicate. Lookups by name check the predicate first and consult the delegate only when it
 * passes. Iteration copies the matching elements into a fresh list, so an iterator already
 * returned does not see later changes to the delegate. Only isEmpty reads the negated flag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class FilteredPackageProvider implements AnnotationList
{
    public final AnnotationList delegate;
    public final boolean negated;
    public final Transformer<FqNamePackage, Boolean> fqNameFilter;
    public FilteredPackageProvider(final AnnotationList delegate, final boolean negated, final Transformer<? super FqNamePackage, Boolean> fqNameFilter)
    {
        Intrinsics.g(delegate, "delegate");
        Intrinsics.g(fqNameFilter, "fqNameFilter");
        this.delegate = delegate;
        this.negated = negated;
        this.fqNameFilter = (Transformer<FqNamePackage, Boolean>)fqNameFilter;
    }
    public FilteredPackageProvider(final AnnotationList delegate, final Transformer<? super FqNamePackage, Boolean> fqNameFilter)
    {
        this(delegate, false, fqNameFilter);
    }
    public final boolean matchesFilter(final PackageFragmentDescriptor classDescriptor)
    {
        final FqNamePackage fqName = classDescriptor.getFqName();
        // Fragments with a null qualified name never match, so the filter is never called with
        // null.
        return fqName != null && this.fqNameFilter.invoke(fqName).booleanValue();
    }
    @Override
    public PackageFragmentDescriptor getPackageFragment(final FqNamePackage fqName)
    {
        Intrinsics.g(fqName, "fqName");
        // Names the filter rejects yield null without the delegate being asked.
        return this.fqNameFilter.invoke(fqName).booleanValue() ? this.delegate.getPackageFragment(fqName) : null;
    }
    @Override
    public boolean isEmpty()
    {
        final Iterable<PackageFragmentDescriptor> annotationList = this.delegate;
        // true when at least one element passes the filter
        boolean anyMatches = false;
        // The size check lets an empty collection skip the loop; any other iterable is walked
        // until the first match.
        if (!(annotationList instanceof Collection) || !((Collection<?>) annotationList).isEmpty()) {
            for (final PackageFragmentDescriptor element : annotationList) {
                if (this.matchesFilter(element)) {
                    anyMatches = true;
                    break;
                }
            }
        }
        // Only this method reads the negated flag; iteration and the name lookups ignore it.
        if (this.negated) {
            return !anyMatches;
        }
        return anyMatches;
    }
    @Override
    public Iterator<PackageFragmentDescriptor> iterator()
    {
        final ArrayList<PackageFragmentDescriptor> destination = new ArrayList<>();
        // Each call builds a new list, so the cost is one full pass over the delegate per
        // iterator.
        for (final PackageFragmentDescriptor element : this.delegate) {
            if (this.matchesFilter(element)) {
                destination.add(element);
            }
        }
        return destination.iterator();
    }
    @Override
    public boolean hasPackageFragment(final FqNamePackage fqName)
    {
        Intrinsics.g(fqName, "fqName");
        // Short-circuits, so the delegate is queried only for names the filter accepts.
        return this.fqNameFilter.invoke(fqName).booleanValue() && this.delegate.hasPackageFragment(fqName);
    }
}
