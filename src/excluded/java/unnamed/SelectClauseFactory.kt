/*
 * Declares the function-typed hooks and the state that a select clause supplies, with no
 * implementation.
 */
package unnamed

interface SelectClauseFactory {
    val selectRegister: ComposableFunction3<Any?, SelectInstance<*>, Any?, Unit>
    val selectOnCancellation: ComposableFunction3<SelectInstance<*>, Any?, Any?, Transformer<Throwable, Unit>>
    val selectProcessResult: ComposableFunction3<Any?, Any?, Any?, Any>

    val selectState: Any?
}
