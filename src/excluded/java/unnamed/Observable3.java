/*
 * Source of T values that an observer receives through one subscribe call.
 */
package unnamed;

public interface Observable3<T> {
    void subscribe(tv3<? super T> observer);
}
