/*
 * Deserialization for kotlin.Nothing always throws, because the type has no instances.
 */
package unnamed

object qd4 : a43<Nothing> {
    override val descriptor: g86 = pd4

    override fun deserialize(decoder: c71): Nothing {
        throw p86("'kotlin.Nothing' does not have instances")
    }
}
