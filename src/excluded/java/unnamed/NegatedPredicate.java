/*
 * Inverts the base predicate's acceptance result for every element.
 */
package unnamed;

public final class NegatedPredicate extends PredicateBase
{
    @Override
    public boolean accept(final Object element) {
        return !super.accept(element);
    }
}
