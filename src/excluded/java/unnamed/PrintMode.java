/*
 * Three output modes; $ENTRIES wraps values() as a list in declaration order.
 */
package unnamed;

public enum PrintMode {
    PRETTY,
    DEBUG,
    NONE;

    private static final MutableEnumList $ENTRIES = EnumEntriesKt.enumEntries(values());
}
