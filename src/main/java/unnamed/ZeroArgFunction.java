package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Kotlin's zero-argument function type under the name the Java callers use.
 */
public interface ZeroArgFunction<R> extends Function0<R> {
}
