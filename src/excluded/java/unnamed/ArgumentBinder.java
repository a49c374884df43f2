/*
 * Kotlin one-argument function that fixes two strings at construction and, on each call, casts its
 * argument to CallbackHost.Callbacks.Callback and returns KeyedHandler.handle's result.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Function1 wrapper binding two string arguments
 */
public class ArgumentBinder implements Function1 {

    public final String firstArg;
    public final String secondArg;

    public ArgumentBinder(final String firstArg, final String secondArg) {
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public Object invoke(final Object callback) {
        return KeyedHandler.handle(firstArg, secondArg, (CallbackHost.Callbacks.Callback) callback);
    }
}
