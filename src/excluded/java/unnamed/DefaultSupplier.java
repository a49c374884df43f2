/*
 * Invokable singleton whose invoke delegates to DefaultValueFactory.create() on each call and
 * keeps no state.
 */
package unnamed;

public class DefaultSupplier implements Invokable {
  public static final DefaultSupplier INSTANCE = new DefaultSupplier();

  @Override
  public Object invoke() {
    return DefaultValueFactory.create();
  }
}
