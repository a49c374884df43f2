/*
 * Wraps a list of Requirement objects. A Companion builds instances from a RequirementTable, and
 * one empty instance is shared.
 */
package unnamed;

import java.util.List;

public final class Requirements {
    public static final Companion Companion = new Companion((SyntheticMarker) null);
    public static final Requirements EMPTY = new Requirements(CollectionUtils.emptyList());
    public final List<Requirement> requirements;

    public static final class Companion {
        public Companion() {
        }

        public Companion(SyntheticMarker marker) {
            this();
        }

        public final Requirements fromTable(RequirementTable table) {
            NullChecks.checkParameterNotNull(table, "table");
            // A table with zero requirements yields the shared EMPTY instance, so every empty
            // result is the same object and the table's list is never read.
            if (table.getRequirementCount() == 0) {
                return getEmpty();
            }
            List<Requirement> list = table.getRequirementList();
            NullChecks.checkValueNotNull(list, "getRequirementList(...)");
            // The table's list reference is stored as it is; neither constructor copies it.
            return new Requirements(list, (SyntheticMarker) null);
        }

        public final Requirements getEmpty() {
            return Requirements.getEmptyInstance();
        }
    }

    public Requirements(List<Requirement> requirements) {
        this.requirements = requirements;
    }

    /**
     * The marker argument is ignored; this constructor only forwards the list.
     */
    public Requirements(List list, SyntheticMarker marker) {
        this(list);
    }

    public static final Requirements getEmptyInstance() {
        return EMPTY;
    }
}
