/*
 * Creates a RestrictionsViewModel when the ViewModelProvider asks for one, handing it the four
 * dependencies the factory was built with. Any other requested class is rejected.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class RestrictionsViewModelFactory(
    private val repository: LegalRouteRestrictionsSource2,
    private val legalRouteRestrictionsRulesEngine: LegalRouteRestrictionChecker,
    private val routeRestrictionsRulesEngine: RouteRestrictionsRulesEngine,
    private val observableConfigurer: ObservableConfigurer,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches supertypes, so asking for ViewModel itself gets a new
        // RestrictionsViewModel too; the cast to T is unchecked.
        if (modelClass.isAssignableFrom(RestrictionsViewModel::class.java)) return RestrictionsViewModel(
            repository = repository,
            legalRouteRestrictionChecker = legalRouteRestrictionsRulesEngine,
            routeRestrictionsRulesEngine = routeRestrictionsRulesEngine,
            observableConfigurer = observableConfigurer,
        ) as T
        // Fails for any unrelated class, naming it in the message.
        throw IllegalArgumentException("Unknown Viewmodel class " + modelClass.simpleName)
    }
}
