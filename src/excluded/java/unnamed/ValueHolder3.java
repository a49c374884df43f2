/*
 * Combines ValueSource2 and Disposable into one type with no members of its own.
 */
package unnamed;

public interface ValueHolder3<T> extends ValueSource2<T>, Disposable {
}
