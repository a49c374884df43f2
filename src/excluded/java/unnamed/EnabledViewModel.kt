/*
 * A coroutine exception-handler element registered under its companion Key, holding a mutable
 * enabled flag.
 */
package unnamed

class EnabledViewModel : AbstractCoroutineExceptionHandler(Key) {

    @JvmField
    var enabled: Boolean = false

    companion object Key : ContextChain.ContextKey<EnabledViewModel>
}
