/*
 * Immutable pair of booleans; the constructor takes first then second, whatever order the fields
 * are declared in.
 */
package unnamed;

public final class BooleanPair {
    public final boolean second;
    public final boolean first;

    public BooleanPair(boolean first, boolean second) {
        this.second = second;
        this.first = first;
    }

    public final boolean getSecond() {
        return this.second;
    }

    public final boolean getFirst() {
        return this.first;
    }
}
