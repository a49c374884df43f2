package unnamed;

import java.util.Set;

/**
 * Holds a requested key, its qualifiers and how the type is used, all set once at construction.
 */
public class DependencyRequest {
    public final InheritanceKind howThisTypeIsUsed;
    public final Set<Qualifier> qualifiers;
    public final DefaultType requestedKey;

    /**
     * Only the usage kind is null-checked, so qualifiers and key may be null. The qualifier set is
     * kept as the same reference through an unchecked cast, so later changes to the caller's set
     * show through here.
     */
    public DependencyRequest(InheritanceKind howThisTypeIsUsed, Set<? extends Qualifier> qualifiers, DefaultType requestedKey) {
        RuntimeChecks.checkNotNullParameter(howThisTypeIsUsed, "howThisTypeIsUsed");
        this.howThisTypeIsUsed = howThisTypeIsUsed;
        this.qualifiers = (Set<Qualifier>) qualifiers;
        this.requestedKey = requestedKey;
    }

    // The methods below always throw a NullPointerException.
    public DefaultType getRequestedKey() {
        throw null;
    }

    public InheritanceKind getHowThisTypeIsUsed() {
        throw null;
    }

    public Set<Qualifier> getQualifiers() {
        throw null;
    }

    public DependencyRequest withQualifier(Qualifier qualifier) {
        throw null;
    }

    @Override
    public int hashCode() {
        throw null;
    }
}
