package unnamed

interface ResultFlowSource {
    /**
     * Implementations expose their results as a pg4 of RequestBody values.
     */
    val results: pg4<RequestBody>
}
