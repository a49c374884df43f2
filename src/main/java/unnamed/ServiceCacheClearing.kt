package unnamed

import com.ba.mobile.connect.ServerServiceEnum

/**
 * Forgets when the service last delivered, so that ServiceUpdateUtils.needsUpdate reports it as
 * due and its next call goes to the server.
 */
fun clearCache(service: ServerServiceEnum) {
    ServiceUpdateTimes.setLastUpdate(service, 0L)
}
