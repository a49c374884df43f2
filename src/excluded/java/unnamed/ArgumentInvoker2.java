/*
 * Kotlin one-argument function that forwards both stored strings and its builder argument to
 * UtilsKt.defineFunction.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public class ArgumentInvoker2 implements Function1 {
  public final String first;
  public final String second;

  public ArgumentInvoker2(String first, String second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public Object invoke(Object fb) {
    // An argument that is not a FunctionBuilder throws ClassCastException.
    return UtilsKt.defineFunction(first, second, (FunctionModel.Scope.FunctionBuilder) fb);
  }
}
