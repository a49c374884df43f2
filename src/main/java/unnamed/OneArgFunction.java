package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Kotlin's one-argument function type under the name the Java callers use.
 */
public interface OneArgFunction<P, R> extends Function1<P, R> {
}
