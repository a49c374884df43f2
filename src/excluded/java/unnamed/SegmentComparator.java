package unnamed;

/**
 * Compares two {@link KotlinTypeWrapper}s.
 */
public interface SegmentComparator {

	boolean isEqual(KotlinTypeWrapper first, KotlinTypeWrapper second);

	boolean isEquivalent(KotlinTypeWrapper a, KotlinTypeWrapper b);

	/**
	 * Decides whether two {@link TypeParameter}s match.
	 */
	interface Matcher2 {
		boolean matches(TypeParameter constructor, TypeParameter part2);
	}

	/**
	 * Default instance.
	 */
	SegmentComparator defaultComparator = ProviderHolder.HOLDER.getProvider();
}
