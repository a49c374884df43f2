package unnamed;

/**
 * Kotlin's lambda base class (which carries the arity) under the name the Java callers use.
 */
public abstract class Lambda<R> extends kotlin.jvm.internal.Lambda<R> {

    public Lambda(int arity) {
        super(arity);
    }
}
