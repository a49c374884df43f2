/*
 * Delegates its descriptor to a wrapped a43, and lets subclasses rewrite the ex2 value during
 * deserialize.
 */
package unnamed

abstract class ey2<T>(
    tSerializer: a43<T>
) : a43<T> {

    @JvmField
    val a: a43<T> = tSerializer

    override val descriptor: g86 get() = a.descriptor

    abstract fun a(element: ex2): ex2

    final override fun deserialize(decoder: c71): T {
        val jsonDecoder = decoder.c()
        val tree = jsonDecoder.b()
        // The subclass hook a runs on the tree first, and the wrapped a43 is then handed the
        // rewritten value.
        val transformed = a(tree)
        return jsonDecoder.C().a(a, transformed)
    }
}
