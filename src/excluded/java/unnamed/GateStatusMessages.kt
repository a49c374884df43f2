package unnamed

interface GateStatusMessages {
    val defaultMessage: String

    /**
     * Returns the message text to show for the given gate status.
     */
    fun getMessageForGateStatus(gateStatus: GateStatus): String
}
