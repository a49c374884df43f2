/*
 * A no-argument function that defers FactoryHost.create and passes it the stored input and host
 * when invoked.
 */
package unnamed;

public class FactoryInvoker implements NoArgFunction {

  public final FactoryInput arg;

  public final FactoryHost host;

  public FactoryInvoker(FactoryInput a, FactoryHost h) {
    this.arg = a;
    this.host = h;
  }

  @Override
  public Object invoke() {
    return FactoryHost.create( this.arg, this.host );
  }
}
