/*
 * Creates an instance of a TransactionProvider subtype from a ModelRequest.
 */
package unnamed;

public interface ModelFactory<T extends TransactionProvider> {

  T create(ModelRequest request);
}
