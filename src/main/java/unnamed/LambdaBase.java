package unnamed;

/**
 * Kotlin's lambda base class (which carries the arity) under the name the Java callers use.
 */
public abstract class LambdaBase<R> extends kotlin.jvm.internal.Lambda<R> {

    public LambdaBase(int arity) {
        super(arity);
    }
}
