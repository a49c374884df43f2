package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Asks the baggage service for the bag tags of one flight of a booking (the flight key as the
 * receipt screen takes it), to send the first one's bag id to the linked tag. LOADING is posted
 * first; a failure is posted as OAUTH_ERROR, NO_INTERNET or ERROR.
 */
class ProduceViewModel(private val baggageApi: BaggageApi) : ViewModel() {

    private val resource = MutableLiveData<Resource<List<BagTagData>>>()

    fun getResource(): LiveData<Resource<List<BagTagData>>> = resource

    fun produce(bookingReference: String?, flightKey: String?) {
        resource.value = Resource.loading(null)
        viewModelScope.launch {
            resource.value = try {
                Resource.success(baggageApi.fetchBagTags(bookingReference.orEmpty(), flightKey.orEmpty(), ""))
            } catch (e: Exception) {
                Resource.fromThrowable(e)
            }
        }
    }
}
