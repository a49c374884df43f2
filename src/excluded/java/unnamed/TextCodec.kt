/*
 * Converts a String's UTF-8 bytes through ByteDecoder, and in reverse decodes ByteEncoder output
 * as UTF-8.
 */
package unnamed

object TextCodec {

    fun stringToBytes(data: String): ByteArray {
        val decoder = ByteDecoder()

        val source: ByteArray = data.encodeToByteArray()
        return decoder.decode(source)
    }

    fun bytesToString(data: ByteArray): String {
        val encoder = ByteEncoder()

        val source= encoder.encode(data)
        return source.decodeToString()
    }

}
