/*
 * Two-valued kind, SUPERTYPE or COMMON, with a cached entries list.
 */
package unnamed;

public enum InheritanceKind {
    SUPERTYPE,
    COMMON;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
