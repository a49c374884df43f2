/*
 * Turns gate statuses into localized strings from the app resources, and supplies a separate
 * default gate status message.
 */
package unnamed

import android.content.Context

internal class GateStatusTextProvider(private val context: Context): GateStatusMessages {
    override fun getMessageForGateStatus(gateStatus: GateStatus): String {
        // With no else branch, this when must cover every GateStatus value, so any new status
        // needs a string mapped here.
        val resId = when (gateStatus) {
            GateStatus.GATE_OPEN -> R.string.rtad_open
            GateStatus.BOARDING -> R.string.rtad_boarding
            GateStatus.FINAL_BOARDING -> R.string.rtad_final_boarding
            GateStatus.GATE_CLOSED -> R.string.rtad_closed
        }

        return context.getString(resId)
    }

    override fun getDefaultMessage(): String {
        return context.getString(R.string.rtad_default_gate_status)
    }
}
