/*
 * Kotlin one-argument function passing its stored string and its builder argument to
 * UtilsKt.defineArgument.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public class ArgumentLambda implements Function1 {
  public final String argument;

  public ArgumentLambda(String argument) {
    this.argument = argument;
  }

  @Override
  public Object invoke(Object fb) {
    // Non-builder arguments fail the cast.
    return UtilsKt.defineArgument(argument, (FunctionModel.Scope.FunctionBuilder) fb);
  }
}
