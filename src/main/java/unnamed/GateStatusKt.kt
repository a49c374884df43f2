/*
 * A null response, or a null domain() result, maps to GateStatus2.GateUnknown.
 */
package unnamed

import com.ba.mobile.timeline.data.network.response.GateStatusResponse

fun GateStatusResponse?.toDomain(): GateStatus2 =
    this?.domain() ?: GateStatus2.GateUnknown
