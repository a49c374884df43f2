/*
 * Marker interface that extends b75 with the same type parameter and adds no members.
 */
package unnamed;

public interface c75<T> extends b75<T> {
}
