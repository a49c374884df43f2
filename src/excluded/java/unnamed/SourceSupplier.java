/*
 * Zero-argument Kotlin function returning Provider2.wrapSetter applied to the stored source on
 * each call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public class SourceSupplier implements Function0 {

  public final Provider2 source;

  public SourceSupplier(Provider2 source) {
    this.source = source;
  }

  @Override
  public Object invoke() {
    return Provider2.wrapSetter(source);
  }
}
