package unnamed

data class LogId(val keyId: ByteArray) {

    // Arrays are compared by content, not by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as LogId
        return keyId.contentEquals(other.keyId)
    }

    /**
     * A content-based hash matches equals, so equal keys share map and set buckets.
     */
    override fun hashCode(): Int = keyId.contentHashCode()
}
