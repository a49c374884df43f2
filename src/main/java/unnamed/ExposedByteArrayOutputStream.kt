package unnamed

import java.io.ByteArrayOutputStream

/**
 * buffer may be longer than the written data; only the first size() bytes are valid.
 */
class ExposedByteArrayOutputStream(size: Int) : ByteArrayOutputStream(size) {
    /** Exposes [buf] without copying it */
    val buffer: ByteArray
        get() = buf
}
