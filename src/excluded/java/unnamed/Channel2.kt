package unnamed

public interface Channel2<E> : SendChannel<E>, ReceiveChannel<E> {
    /**
     * A value set through the property must lie within 1 to Int.MAX_VALUE - 1.
     */
    public companion object Factory {
        /**
         * The default buffer size is either 64 or the value of the JVM property `kotlinx.coroutines.channels.defaultBuffer` if set.
         */
        public val DEFAULT_BUFFER_SIZE: Int = systemProp(
            "kotlinx.coroutines.channels.defaultBuffer",
            64, 1, Int.MAX_VALUE - 1
        )
    }
}
