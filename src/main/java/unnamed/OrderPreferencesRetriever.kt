/*
 * Implements DataRefresher by clearing the cache for GET_BOOKING and GET_NEXTX_BOOKINGS, then
 * setting RetrieveOrderPreferences to ignore its cache.
 */
package unnamed

import androidx.compose.runtime.internal.StabilityInferred
import com.ba.mobile.connect.ServerServiceEnum

@StabilityInferred(parameters = 0)
class OrderPreferencesRetriever(
    private val retrieveOrderPreferences: RetrieveOrderPreferences,
) : DataRefresher {
   override suspend fun refreshData() {
       clearCache(ServerServiceEnum.GET_BOOKING)
       clearCache(ServerServiceEnum.GET_NEXTX_BOOKINGS)
       retrieveOrderPreferences.setShouldIgnoreCache(true)
   }
}
