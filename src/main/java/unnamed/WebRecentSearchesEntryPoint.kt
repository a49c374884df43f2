package unnamed

import androidx.lifecycle.lifecycleScope
import com.ba.mobile.activity.MyActivity
import com.ba.mobile.selling.recentsearches.domain.RecentSearchData
import kotlinx.coroutines.launch

/**
 * The activity component's recent-search saver, for the older web screen's loader, which Hilt
 * does not inject.
 */
interface WebRecentSearchesEntryPoint {
    fun webRecentSearchesUseCase(): WebRecentSearchesUseCase
}

/**
 * Saves a search run on the web pages as a recent search on the screen's lifecycle, then runs
 * onDone on the main thread, whether it was saved or not.
 */
fun saveWebSearch(activity: MyActivity, recentSearchData: RecentSearchData, onDone: Runnable) {
    val useCase = (activity.generatedComponent() as WebRecentSearchesEntryPoint).webRecentSearchesUseCase()
    activity.lifecycleScope.launch {
        try {
            useCase.execute(recentSearchData)
        } finally {
            onDone.run()
        }
    }
}
