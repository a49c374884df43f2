/*
 * Generic interface with one method, get2, returning a value of type T.
 */
package unnamed;

public interface Provider4<T> {

   T get2();
}
