package unnamed

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ba.mobile.R
import com.ba.mobile.activity.book.lowestprice.LowestPricePerMonthAndDayActivity
import com.ba.mobile.activity.book.lowestprice.LowestPricePerYearActivity
import com.ba.mobile.enums.CabinTypeLegacy
import com.ba.mobile.enums.IntentExtraEnum
import com.ba.mobile.enums.LowestPriceRegionCodeEnum

/**
 * The cheapest-fare card's state: whether fares were found, and the title naming the departure
 * city of the lowest-price search. A city opens its fares per month; explore opens the year's.
 */
class CheapestFareViewModel : ViewModel() {

    class TitleState(val titleRes: Int, val titleArg: String)

    private val search = LowestPriceSearchManager.getInstance()
    private var cities: List<City> = emptyList()
    private val fares = MutableLiveData<Boolean>()
    private val explore = MutableLiveData<Boolean>()
    private val title = MutableLiveData<TitleState>()

    val hasFares: LiveData<Boolean> get() = fares
    val exploreEnabled: LiveData<Boolean> get() = explore
    val titleState: LiveData<TitleState> get() = title

    fun setCities(cities: List<City>) {
        this.cities = cities
        fares.value = cities.isNotEmpty()
        explore.value = cities.isNotEmpty()
        title.value = TitleState(R.string.cheapest_fares_title, search.departureCityName)
    }

    /** Saved as the top destinations save theirs: the city and its 1-based place in the list. */
    fun selectCity(cityCode: String, cityName: String, context: Context) {
        search.setDestination(cityCode, cityName, cities.indexOfFirst { it.code == cityCode } + 1)
        val intent = Intent(context, LowestPricePerMonthAndDayActivity::class.java)
        intent.putExtra(
            IntentExtraEnum.LOWEST_PRICE_FILTER_DATA.key,
            LowestPriceFilterData(LowestPriceRegionCodeEnum.TOP_DESTINATIONS, CabinTypeLegacy.ECONOMY, true, "7"),
        )
        context.startActivity(intent)
    }

    fun onExploreClicked(context: Context) {
        context.startActivity(LowestPricePerYearActivity.createIntent(context))
    }
}
