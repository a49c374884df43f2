package unnamed

/**
 * Represents information about a type of the function that can be invoked.
 */
public interface FunctionInfo<out R> : Invokable<R>, FunctionBase<R> {
    /**
     * Returns `true` if this function represents inline function.
     */
    public val isInline: Boolean

    /**
     * Returns `true` if this function represents infix function.
     */
    public val isInfix: Boolean

    /**
     * Returns `true` if this function represents operator function.
     */
    public val isOperator: Boolean

    /**
     * Returns `true` if this function represents external function.
     */
    public val isExternal: Boolean

    /**
     * Returns `true` if this function represents suspending function.
     */
    public override val isSuspend: Boolean
}
