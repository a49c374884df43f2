/*
 * Adapts a ContentSourceEntry to ZeroArgFunction: each invoke passes the stored owner to
 * ContentSourceEntry.createResult and returns what it gives back.
 */
package unnamed;

public class ResultSupplier2 implements ZeroArgFunction {
  public final ContentSource.ContentSourceEntry owner;

  public ResultSupplier2(ContentSource.ContentSourceEntry owner) {
    this.owner = owner;
  }

  @Override
  public Object invoke() {
    return ContentSource.ContentSourceEntry.createResult(this.owner);
  }
}
