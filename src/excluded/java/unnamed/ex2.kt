/*
 * Sealed base type whose companion serializer() returns hx2.
 */
package unnamed

sealed class ex2 {
    companion object {
        fun serializer(): a43<ex2> = hx2
    }
}
