/*
 * Extension helpers that read an InputStream to its end, as bytes or as UTF-8 text. readBytes
 * sizes an in-memory buffer and hands the copying to copyTo. None of these helpers close the
 * stream.
 */
@file:JvmName("StreamUtils")

package unnamed

import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import kotlin.math.max

/**
 * Copies until read returns -1 and returns the total number of bytes written.
 */
fun InputStream.copyTo(out: OutputStream, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    var bytesCopied: Long = 0
    val buffer = ByteArray(bufferSize)
    var bytes = read(buffer)
    while (bytes >= 0) {
        out.write(buffer, 0, bytes)
        bytesCopied += bytes
        bytes = read(buffer)
    }
    return bytesCopied
}

fun InputStream.readBytes(): ByteArray {
    // Starts with at least DEFAULT_BUFFER_SIZE of capacity, or more if available() reports more.
    val byteBuffer = ByteArrayOutputStream(max(DEFAULT_BUFFER_SIZE, this.available()))
    this.copyTo(byteBuffer)
    return byteBuffer.toByteArray()
}

/** The whole stream as UTF-8 text. */
fun InputStream.readString(): String = readBytes().toString(Charsets.UTF_8)

fun InputStream.readToString(): String = readString()
