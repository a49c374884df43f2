/*
 * Supplies a default message and a message chosen by gate status.
 */
package unnamed

interface GateStatusMessages {
    fun getDefaultMessage(): String

    fun getMessageForGateStatus(gateStatus: GateStatus): String
}
