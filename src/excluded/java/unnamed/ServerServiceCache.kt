package unnamed

import com.ba.mobile.connect.ServerServiceEnum

/**
 * Drops what the app holds about a service's last response, so that the next screen that asks
 * ServiceUpdateUtils whether the service needs updating calls the server again.
 */
object ServerServiceCache {

    @JvmStatic
    fun clear(service: ServerServiceEnum) {
        ServiceUpdateTimes.setLastUpdate(service, 0L)
    }
}
