/*
 * Zero-argument Kotlin function returning the stored set passed through Collections2.toSet on each
 * call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import java.util.Set;

public class SetSupplier implements Function0 {
  public final Set values;

  public SetSupplier(Set values) {
    this.values = values;
  }

  @Override
  public Object invoke() {
    return Collections2.toSet(values);
  }
}
