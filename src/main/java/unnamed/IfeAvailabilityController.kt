package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Whether the in-flight entertainment listing shows films on a booked flight (its number and
 * departure date, yyyy-MM-dd): SUCCESS carries the flight's listing key, which the entertainment
 * home opens with; a flight that the listing answers with an error (no entertainment on it) is
 * SUCCESS with none, so the card stays hidden. LOADING is posted first.
 */
class IfeAvailabilityController {

    private val availability = MutableLiveData<Resource<String>>()

    fun getAvailability(): LiveData<Resource<String>> = availability

    fun track(flightNumber: String?, flightDate: String?, market: String?, cabin: String) {
        availability.value = Resource.loading(null)
        MainScope().launch {
            availability.value = try {
                val listing = withContext(Dispatchers.IO) { IfeCatalogue.fetch(flightDate, flightNumber) }
                Resource.success(flightNumber.takeIf { IfeCatalogue.buckets(listing).isNotEmpty() })
            } catch (e: IllegalStateException) {
                Resource.success(null)
            } catch (e: Exception) {
                Resource.fromThrowable(e)
            }
        }
    }
}
