/*
 * Keeps an airport picker's displayed list in step with a search query, a restricted or
 * non-restricted choice, and stored favourites. updateSearch loads a list from the DAO into
 * allAirports, and that source change makes the mediator reapply the saved query and refresh
 * favourites. A later favourites value only re-stamps isFavourite on clones of the list already
 * shown. Updates are posted, so observers see them later on the main thread.
 */
package com.ba.mobile.activity.airport

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ba.mobile.common.model.shared.Airport
import java.util.Collections
import unnamed.AirportsDao
import unnamed.containsBy

class AirportPickerViewModel(private val airportsDao: AirportsDao) : ViewModel() {

    /**
     * Unfiltered list for the current restriction choice; only updateSearch sets it.
     */
    private val allAirports = MediatorLiveData<List<Airport>>()
    private val filteredAirports = MediatorLiveData<List<Airport>>()
    /**
     * Sorted clones of loaded airports whose code matches a stored favourite, each marked
     * favourite.
     */
    private val favourites = MutableLiveData<List<Airport>>()

    var includeAll: Boolean = false
    private var searchQuery: String? = null

    init {
        // applyFilter reads favourites.value, which may still be the previous list until the
        // posted favourites arrive and the second source corrects the flags.
        filteredAirports.addSource(allAirports) { airports ->
            applyFilter(airports.map { it }, getSearchQuery())
            updateFavourites()
        }
        // Matching is by code, so each shown airport is set true or false; if nothing is shown,
        // null is posted.
        filteredAirports.addSource(favourites) { favourites ->
            getFilteredAirports().postValue(
                getFilteredAirports().value?.map { existingAirport ->
                    existingAirport.clone().apply {
                        isFavourite = favourites.containsBy(existingAirport) { it.code }
                    }
                }
            )
        }
    }

    fun getFilteredAirports(): MediatorLiveData<List<Airport>> {
        return filteredAirports
    }

    fun updateSearch(text: CharSequence?, filterRestricted: Boolean, filterNonRestricted: Boolean) {
        searchQuery = text?.toString()
        // Cleared at once so stale results vanish before the new list arrives; getAirportAt
        // returns null until then.
        filteredAirports.value = null
        allAirports.postValue(
            when {
                // If both flags are true, the restricted list wins.
                filterRestricted -> airportsDao.getRestrictedAirports()
                filterNonRestricted -> airportsDao.getNonRestrictedAirports()
                else -> airportsDao.getAllAirports()
            }
        )
    }

    /**
     * Example: "  lo" trims to "lo", which has length 2, so the previous results stay; "lon"
     * filters; a blank query restores the full list.
     */
    fun filterByQuery(text: CharSequence?) {
        val query = text?.trim()
        val originalList: List<Airport> = allAirports.value?.map { it } ?: emptyList()
        if (query.isNullOrBlank()) {
            applyFilter(originalList, null)
        } else if (query.length > 2) {
            applyFilter(originalList, query.toString())
        }
    }

    /**
     * Reads stored favourites from the DAO on the calling thread.
     */
    private fun updateFavourites() {
        val storedFavouriteAirports = airportsDao.getFavouriteAirports()
        favourites.postValue(
            allAirports.value?.filter { airport ->
                storedFavouriteAirports.containsBy(airport) { it.code }
            }?.map { it.clone().apply { isFavourite = true } }
                ?.sortedWith(compareBy<Airport, String>(String.CASE_INSENSITIVE_ORDER) { it.fullDisplayName })
        )
    }

    fun removeFavourite(airport: Airport) {
        airportsDao.removeFavourite(airport)
        updateFavourites()
    }

    /**
     * position indexes the filtered list, so an out-of-range value throws from get.
     */
    fun toggleFavourite(position: Int) {
        val airport = getAirportAt(position)
        if (airport != null) {
            if (airport.isFavourite) {
                removeFavourite(airport)
            } else {
                addFavourite(airport)
            }
        }
    }

    fun addFavourite(airport: Airport) {
        airportsDao.addFavourite(airport)
        updateFavourites()
    }

    private fun applyFilter(originalAirports: List<Airport>, query: String?) {
        // Saved so the next reload reapplies the same query.
        searchQuery = query
        if (query != null) {
            filteredAirports.postValue(
                originalAirports.map { existingAirport ->
                    existingAirport.clone().apply {
                        favourites.value?.let { storedFavourites ->
                            isFavourite = storedFavourites.containsBy(this) { it.code }
                        }
                    }
                }.filter { airport ->
                    airport.fullDisplayName.contains(query, ignoreCase = true)
                }.apply {
                    // Move the "(All Airports)" entry to the top of the results
                    val allAirportsIndex = indexOfFirst { it.fullDisplayName.contains("(All Airports)", ignoreCase = true) }
                    // Only swaps, so the entry that was at index 0 moves to where "(All Airports)"
                    // was.
                    if (allAirportsIndex != -1) {
                        Collections.swap(this, allAirportsIndex, 0)
                    }
                }.toList()
            )
        } else {
            filteredAirports.postValue(
                originalAirports.map { existingAirport ->
                    existingAirport.clone().apply {
                        favourites.value?.let { storedFavourites ->
                            isFavourite = storedFavourites.containsBy(this) { it.code }
                        }
                    }
                }
            )
        }
    }

    fun getAllAirports(): MediatorLiveData<List<Airport>> {
        return allAirports
    }

    fun getSearchQuery(): String? {
        return searchQuery
    }

    fun getAirportAt(position: Int): Airport? {
        // Null while no list is shown.
        return filteredAirports.value?.get(position)
    }
}
