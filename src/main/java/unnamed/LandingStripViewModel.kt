package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ba.mobile.BritishAirwaysApplication

/**
 * The landing strip home's state: who is signed in (the app's login state: a customer, one
 * booking, or no one) and whether its cards are loading; refresh reads the login state again and
 * loads the cheapest fares again, loading until they arrive.
 */
class LandingStripViewModel(private val dataProvider: LandingPageDataProvider) : ViewModel() {

    private val loginState = MutableLiveData<LoggedInState>()
    private val loadingState = MutableLiveData<LoadingState>()

    fun getLoginState(): LiveData<LoggedInState> = loginState

    fun getLoadingState(): LiveData<LoadingState> = loadingState

    fun init(owner: LifecycleOwner) {
        dataProvider.getCities().observe(owner) { cities ->
            if (cities != null) loadingState.value = LoadingState.FinishedLoading
        }
    }

    fun refresh() {
        val context = BritishAirwaysApplication.getInstance().applicationContext
        loginState.value = when (ComponentFactory3.getEntryPoint(context, LandingPageDataProvider.Services::class.java)
            .getLoginStates().uiEvents.value) {
            LoginState.User -> LoggedInState.LoggedInEC
            LoginState.Pnr -> LoggedInState.LoggedInSingleBooking
            LoginState.LoggedOut, LoginState.Failure -> LoggedInState.NotLoggedIn
        }
        loadingState.value = LoadingState.Loading
        dataProvider.refreshCities()
    }
}
