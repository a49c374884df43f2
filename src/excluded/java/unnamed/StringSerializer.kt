/*
 * Decodes Kotlin strings by returning decoder.z(), described as kotlin.String.
 */
package unnamed

internal object StringSerializer : a43<String> {

    override val descriptor: g86 =
        q35("kotlin.String", p35.i)

    override fun deserialize(decoder: c71): String {
        return decoder.z()
    }
}
