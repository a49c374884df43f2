package unnamed;

public interface ListItem {
    /**
     * Type code of this entry; the boarding pass summary item returns 2.
     */
    default int getType() {
        return getViewType();
    }

    /**
     * The same code under the check-in models' name; an item overrides one of the two.
     */
    default int getViewType() {
        return getType();
    }
}
