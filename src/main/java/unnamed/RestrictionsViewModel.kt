package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ba.mobile.common.model.bookings.local.FlightSegment
import com.ba.mobile.common.model.shared.CarrierCode
import io.reactivex.disposables.CompositeDisposable

/**
 * The legal route restriction messages for a set of flights in one flow (for example
 * "BOARDING_PASS"): the restrictions that the repository delivers are checked against the airports
 * the flights call at and their operating carriers. A failed load is reported as the error.
 */
class RestrictionsViewModel(
    private val repository: LegalRouteRestrictionsSource2,
    private val legalRouteRestrictionChecker: LegalRouteRestrictionChecker,
    private val routeRestrictionsRulesEngine: RouteRestrictionsRulesEngine,
    private val observableConfigurer: ObservableConfigurer,
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val restrictionMessages = MutableLiveData<List<TranslationWrapper>>()
    private val restrictionError = MutableLiveData<Throwable>()

    fun getRestrictionMessages(): LiveData<List<TranslationWrapper>> = restrictionMessages

    fun getRestrictionError(): LiveData<Throwable> = restrictionError

    /**
     * Waits for the first loaded (or failed) restrictions; loading updates are skipped.
     */
    fun loadRestrictionMessages(flightSegments: List<FlightSegment>, flow: String) {
        val callingAirports = routeRestrictionsRulesEngine.getCallingAirports(flightSegments)
        val carrierCodes = flightSegments.mapNotNull { CarrierCode.parseOrNull(it.operatedCarrierCode) }
        disposables.add(
            observableConfigurer.configureObservable(repository.getLegalRouteRestrictions())
                .filter { it.status != "LOADING" }
                .firstElement()
                .subscribe({ resource ->
                    val restrictions = resource.data
                    if (resource.error != null || restrictions == null) {
                        restrictionError.value = resource.error ?: IllegalStateException("No legal route restrictions")
                    } else {
                        restrictionMessages.value = legalRouteRestrictionChecker.checkRestrictions(
                            restrictions, callingAirports, carrierCodes, flow
                        )
                    }
                }, { restrictionError.value = it })
        )
    }

    override fun onCleared() {
        disposables.clear()
    }
}
