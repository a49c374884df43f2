package unnamed

/**
 * Represents a single-argument function that transforms the given input into an output.
 * Corresponds to a method [Transformer.invoke] taking a single parameter of type [P] and returning a value of type [R].
 *
 * @param P the type of the input value of the transformer function.
 * @param R the type of the output value of the transformer function.
 */
public fun interface Transformer<in P, out R> : Function<R> {
    /**
     * Invokes the transformer.
     *
     * @param p the input value to transform into the output value
     */
    public operator fun invoke(p: P): R
}
