package unnamed

/**
 * arity is the number of parameters the function takes.
 */
public interface eb2<out R> : qa2<R> {
    /**
     * Returns the arity of this function.
     */
    public val arity: Int
}
