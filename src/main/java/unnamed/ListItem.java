package unnamed;

public interface ListItem {
    /**
     * Type code of this entry; the boarding pass summary item returns 2.
     */
    int getType();
}
