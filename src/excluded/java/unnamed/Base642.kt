@file:JvmName("Base642")

package unnamed

/**
 * Decodes this text into the bytes it encodes. Each character represents six bits
 * of data. Characters of both the standard and the URL-safe alphabet are accepted.
 * The padding characters '=' are optional.
 *
 * Whitespace (`\n`, `\r`, ` `, `\t`) is skipped.
 *
 * @return null if this text contains any other character outside the base64 alphabet,
 *   or if a single character is left over at the end.
 */
fun String.decode(): ByteArray? {
    // Drop the '=' padding and whitespace at the end of this string.
    var limit = this.length
    // Trailing '=' and whitespace are cut before decoding, so "QQ==\n" leaves limit at 2.
    while (limit > 0) {
        val c = this[limit - 1]
        if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
            break
        }
        limit--
    }

    // If the input includes whitespace, this output array will be longer than necessary.
    val out = ByteArray((limit * 6L / 8L).toInt())
    // out holds limit * 6 / 8 bytes, so 6 chars give 4 bytes. Whitespace only lowers the real
    // count, so outIndex never passes out.size.
    var outIndex = 0
    var inCharIndex = 0
    // Holds the bits of the chars read so far. Older bits are shifted past bit 24 or off the Int,
    // and each byte written takes only the bits it needs.
    var outCharStartIndex = 0

    for (pos in 0 until limit) {
        val c = this[pos]

        // '=' is allowed only at the end. One in the middle falls to else and returns null.
        val bits: Int = when (c) {
            in 'A'..'Z' -> c - 'A'
            in 'a'..'z' -> c - 'a' + 26
            in '0'..'9' -> c - '0' + 52
            '+', '-' -> 62
            '/', '_' -> 63
            '\n', '\r', ' ', '\t' -> continue
            else -> return null
        }

        // Append this char's 6 bits to the decodedChars buffer.
        val decodedChars = (outCharStartIndex shl 6) or bits
        outCharStartIndex = decodedChars
        inCharIndex++

        if (inCharIndex % 4 == 0) {
            out[outIndex++] = (decodedChars shr 16).toByte()
            out[outIndex++] = (decodedChars shr 8).toByte()
            out[outIndex++] = decodedChars.toByte()
        }
    }

    when (inCharIndex % 4) {
        1 -> return null // one lonely char of base64 won't code even a single byte.
        2 -> { // two leftover chars code 12 bits: one whole byte and 4 spare bits.
            // For "QQ" the buffer is 0x410. Shifting left 12 then right 16 gives 0x41 and drops
            // the 4 spare bits.
            out[outIndex++] = (outCharStartIndex shl 12 shr 16).toByte()
        }
        3 -> { // three leftover chars code 18 bits: two whole bytes and two spare bits.
            // The 18 bits are moved up 6 so that the top two bytes fall at bits 16 and 8.
            out[outIndex++] = (outCharStartIndex shl 6 shr 16).toByte()
            out[outIndex++] = (outCharStartIndex shl 6 shr 8).toByte()
        }
    }

    // Trim the output when whitespace made it longer than necessary.
    if (outIndex == out.size) {
        return out
    }
    return out.copyOf(outIndex)
}

/** Encodes the bytes as base 64, using [map] as the alphabet. */
fun ByteArray.encode(map: ByteArray = STANDARD_ALPHABET): String {
    // Every 3 bytes, or a partial group of 1 or 2, take 4 chars, so 4 bytes give 8 chars.
    val out = ByteArray((this.size + 2) / 3 * 4)
    // end is the largest multiple of 3 not above size, so size 5 gives 3.
    val end = this.size - this.size % 3
    var i = 0
    var index = 0
    while (i < end) {
        val byte0 = this[i++].toInt()
        val byte1 = this[i++].toInt()
        val byte2 = this[i++].toInt()
        // Masking with 0xff first stops a negative byte's sign bits from reaching the index. Every
        // index is 0..63, so map needs 64 entries.
        out[index++] = map[byte0 and 0xff shr 2]
        out[index++] = map[byte0 and 0x03 shl 4 or (byte1 and 0xff shr 4)]
        out[index++] = map[byte1 and 0x0f shl 2 or (byte2 and 0xff shr 6)]
        out[index++] = map[byte2 and 0x3f]
    }

    // Pad the last 1 or 2 bytes as necessary.
    when (this.size - end) {
        // One leftover byte gives 12 bits of data in two chars, followed by "==".
        1 -> {
            val byte0 = this[end].toInt()
            out[index++] = map[byte0 and 0xff shr 2]
            out[index++] = map[byte0 and 0x03 shl 4]
            out[index++] = '='.code.toByte()
            out[index++] = '='.code.toByte()
        }
        2 -> {
            val byte0 = this[end].toInt()
            val byte1 = this[end + 1].toInt()
            out[index++] = map[byte0 and 0xff shr 2]
            out[index++] = map[byte0 and 0x03 shl 4 or (byte1 and 0xff shr 4)]
            out[index++] = map[byte1 and 0x0f shl 2]
            out[index++] = '='.code.toByte()
        }
    }

    return out.toUtf8String()
}

/** Maps bytes 0..63 to ASCII characters "A".."Za".."z0".."9+/". */
@JvmField
val STANDARD_ALPHABET: ByteArray =
    ByteSequence.fromUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").toByteArray()

/** Maps bytes 0..63 to ASCII characters "A".."Za".."z0".."9-_". */
@JvmField
val URL_SAFE_ALPHABET: ByteArray =
    ByteSequence.fromUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_").toByteArray()
