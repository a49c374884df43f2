/*
 * Like a consumer, but accept may throw checked exceptions to the caller.
 */
package unnamed;

public interface ThrowingConsumer<T> {

    void accept(T value) throws Exception;
}
