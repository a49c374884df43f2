package unnamed

interface SharedStateSource {
    /**
     * Callers observe RequestBody values through the returned Observable2 stream.
     */
    fun getState(): Observable2<RequestBody>
}
