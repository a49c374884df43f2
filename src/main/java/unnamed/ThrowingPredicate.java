/*
 * Like java.util.function.Predicate, except that test may throw checked exceptions.
 */
package unnamed;

public interface ThrowingPredicate<T> {

    boolean test(T param) throws Exception;
}
