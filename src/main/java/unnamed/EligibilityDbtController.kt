package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * Whether a digital bag tag can be made for a booked flight: the flight must pass the app's own
 * checks, and the baggage service must hold checked bags for its flight key, which the tags are
 * made from (no baggage record, 404, is not eligible). LOADING is posted first.
 */
class EligibilityDbtController(private val baggageApi: BaggageApi) {

    private val eligibility = MutableLiveData<Resource<Boolean>>()

    fun getEligibility(): LiveData<Resource<Boolean>> = eligibility

    fun requestEligibility(pnr: String?, flightKey: String?, eligible: Boolean, departureDate: String?) {
        if (!eligible || pnr == null || flightKey == null) {
            eligibility.value = Resource.success(false)
            return
        }
        eligibility.value = Resource.loading(null)
        MainScope().launch {
            eligibility.value = try {
                Resource.success(baggageApi.fetchBagTags(pnr, flightKey, "").isNotEmpty())
            } catch (e: HttpException) {
                if (e.code() == 404) Resource.success(false) else Resource.fromThrowable(e)
            } catch (e: Exception) {
                Resource.fromThrowable(e)
            }
        }
    }
}
