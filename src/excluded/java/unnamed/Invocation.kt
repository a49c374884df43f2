/*
 * Exposes a call's callee and argument list; it is also an AnnotationHolder.
 */
package unnamed

interface Invocation : AnnotationHolder {
    fun getCallee(): Callee
    fun getArguments(): List<Argument>
}
