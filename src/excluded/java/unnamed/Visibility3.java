/*
 * An abstract visibility whose comparison, visibility test and text all delegate to the descriptor
 * that subclasses return from getDescriptor.
 */
package unnamed;

public abstract class Visibility3 {
    /**
     * Compares the two descriptors and returns whatever compareWith gives, including a null
     * Integer if it returns one.
     */
    public final Integer compareVisibility(Visibility3 visibility) {
        NullChecks.checkParameterNotNull(visibility, "visibility");
        return getDescriptor().compareWith(visibility.getDescriptor());
    }

    public abstract VisibilityDescriptor getDescriptor();

    public abstract String getName();

    public final boolean isVisible() {
        if (getDescriptor().isVisible()) {
            return true;
        }
        return false;
    }

    public abstract boolean isVisibleFrom(Typed what, DescriptorWithVisibility from, DataSource representativeUpperBound, boolean isInSuperClassOrFriendModule);

    public abstract Visibility3 normalize();

    @Override
    public final String toString() {
        return getDescriptor().toString();
    }
}
