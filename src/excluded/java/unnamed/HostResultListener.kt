package unnamed

interface HostResultListener {
    /**
     * Both host and result may be null, so implementations must handle either.
     */
    fun onResult(host: String?, result: HostResult?)
}
