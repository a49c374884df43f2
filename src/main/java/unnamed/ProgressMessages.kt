package unnamed

import com.ba.mobile.connect.ServerServiceEnum

/**
 * The text a loading dialog shows while a service runs.
 */
object ProgressMessages {

    @JvmStatic
    fun forService(service: ServerServiceEnum): Int = when (service) {
        ServerServiceEnum.GET_BOOKING -> R.string.pdm_retrieving_booking
        else -> R.string.loading
    }
}
