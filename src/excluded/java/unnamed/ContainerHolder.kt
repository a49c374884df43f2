package unnamed

// Holder of an MVI container
interface ContainerHolder<STATE, SIDE_EFFECT> {
    /**
     * The MVI container whose state and side effects this holder exposes.
     */
    val container: MviContainer<STATE, SIDE_EFFECT>
}
