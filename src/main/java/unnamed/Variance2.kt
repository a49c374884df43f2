/*
 * Enumerates three variance kinds: invariant, in and out.
 */
package unnamed

public enum class Variance {
    INVARIANT,
    IN,
    OUT
}
