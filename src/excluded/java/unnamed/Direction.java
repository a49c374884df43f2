/*
 * Three directions whose toString returns a stored presentation string; IN and INV print the same
 * text, so toString cannot tell them apart.
 */
package unnamed;

public enum Direction {
	IN(""), OUT("out"), INV("");

	private static final MutableEnumList<Direction> $ENTRIES = EnumEntriesKt.enumEntries(values());

	private final String presentation;

	private Direction(String name) {
		this.presentation = name;
	}

	@Override
	public String toString() {
		return this.presentation;
	}
}
