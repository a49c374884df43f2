/*
 * Holds a loaded airport list, a search-filtered copy of it and the favourites among them.
 * loadAirports posts a list from the DAO. The mediator sources set up in init then run
 * onAirportsChanged, which filters with the stored searchText and calls refreshFavorites. The
 * refreshed favourites re-flag the filtered list in onFavoritesChanged. Filtered entries are
 * clones, and most updates go out by postValue, so value can lag behind a call.
 */
package unnamed

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ba.mobile.common.model.shared.Airport
import java.util.Collections

class AirportSearchViewModel(
    private val airportsDao: AirportSelection
) : ViewModel() {

    val allAirports = MediatorLiveData<List<Airport>>()
    val filteredAirports = MediatorLiveData<List<Airport>>()
    private val favoriteAirports = MutableLiveData<List<Airport>>()

    var enabled = false
    var searchText: String? = null
        private set

    init {
        filteredAirports.addSource(allAirports) { airports -> onAirportsChanged(airports) }
        filteredAirports.addSource(favoriteAirports) { favorites -> onFavoritesChanged(favorites) }
    }

    fun addFavorite(airport: Airport) {
        airportsDao.containsFromAirport(airport)
        refreshFavorites()
    }

    /**
     * Clones each airport and marks it as a favourite when its airportCode appears in the current
     * favourites. If favourites are not loaded yet, the clone keeps its own flag. With text, only
     * names that contain it (ignoring case) stay, so "lon" keeps "London (All Airports)".
     */
    fun filterAirports(airports: List<Airport>, text: String?) {
        searchText = text
        filteredAirports.postValue(when (text) {
            null -> airports.map { airport ->
                airport.clone().apply {
                    favoriteAirports.value?.let { favorites ->
                        isFavourite = favorites.containsBy(this) { it.airportCode }
                    }
                }
            }
            else -> airports.map { airport ->
                airport.clone().apply {
                    favoriteAirports.value?.let { favorites ->
                        isFavourite = favorites.containsBy(this) { it.airportCode }
                    }
                }
            }.filter { airport -> airport.displayName.contains(text, ignoreCase = true) }.toMutableList().apply {
                // The first "(All Airports)" entry is swapped, not moved, to the top, so [A, B, X
                // (All Airports)] becomes [X (All Airports), B, A].
                val position = indexOfFirst { airport -> airport.displayName.contains("(All Airports)", ignoreCase = true) }

                if (position != -1) {
                    Collections.swap(this, position, 0)
                }
            }.toList()
        })
    }

    fun getAirportAt(position: Int): Airport? {
        // Throws if position is outside the current list, and returns null only while no list is
        // set, such as right after loadAirports.
        return filteredAirports.value?.get(position)
    }

    fun loadAirports(filter: CharSequence?, isForLowestPricePerYear: Boolean, isForBookFlight: Boolean) {
        searchText = filter?.toString()
        // Cleared at once with setValue, so this must run on the main thread, and getAirportAt
        // returns null until the new list arrives.
        filteredAirports.value = null
        allAirports.postValue(
            when {
                isForLowestPricePerYear -> airportsDao.toAirports
                isForBookFlight -> airportsDao.recentAirports
                else -> airportsDao.fromAirports
            }
        )
    }

    fun search(text: CharSequence?) {
        val airports = allAirports.value?.toMutableList().orEmpty()
        val lookupFilter = text?.trim()
        // Blank input shows the whole list. One or two characters after trimming change nothing,
        // so "lo" leaves the previous result showing while "lon" filters.
        if (lookupFilter.isNullOrBlank()) {
            filterAirports(airports, null)
        } else if (lookupFilter.length > 2) {
            filterAirports(airports, lookupFilter.toString())
        }
    }

    fun refreshFavorites() {
        // Favourites are the loaded airports whose code is in the DAO's allAirports list, cloned
        // with isFavourite set and sorted by display name ignoring case.
        favoriteAirports.postValue(airportsDao.allAirports.let { favorites ->
            allAirports.value?.filter { favorites.containsBy(it) { airport -> airport.airportCode } }?.map {
                it.clone().apply {
                    isFavourite = true
                }
            }?.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.displayName })
        })
    }

    /**
     * Removes the given airport from the list of favourites.
     */
    fun removeFavorite(airport: Airport) {
        airportsDao.containsToAirport(airport)
        refreshFavorites()
    }

    fun toggleFavoriteAt(position: Int) {
        getAirportAt(position)?.let {
            if (it.isFavourite) {
                removeFavorite(it)
            } else {
                addFavorite(it)
            }
        }
    }

    private companion object {
        private fun AirportSearchViewModel.onAirportsChanged(airports: List<Airport>) {
            filterAirports(airports.map { airport -> airport }, searchText)
            refreshFavorites()
        }

        private fun AirportSearchViewModel.onFavoritesChanged(favorites: List<Airport>) {
            filteredAirports.postValue(filteredAirports.value?.map { airport ->
                airport.clone().apply {
                    isFavourite = favorites.containsBy(airport) { it.airportCode }
                }
            })
        }
    }
}
