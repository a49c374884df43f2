/*
 * Home-screen card showing the most recent flight search. When attached to a window, it takes
 * RecentSearchesHomeViewModel from the view tree's ViewModelStoreOwner and observes it against the
 * view tree's lifecycle owner. States go to renderState, which hides the card or fills it, and
 * side effects go to handleSideEffect, which starts the matching activity. If either owner is
 * missing, the view model stays unset and refresh does nothing. Clicks on the card and its
 * show-more button call the search's own handler or the view model.
 */
package com.ba.mobile.recentsearches.ui

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.ba.mobile.activity.web.ui.MobileWebActivity
import com.ba.mobile.enums.ImageSizeEnum
import com.ba.mobile.enums.IntentExtraEnum
import javax.inject.Inject
import unnamed.ActionDestination
import unnamed.BaseCustomView
import unnamed.CachedImageLoader
import unnamed.CityImageRequest
import unnamed.DateFormatter
import unnamed.LaunchIntentFactory
import unnamed.PassengerFormatter
import unnamed.RecentSearch
import unnamed.RecentSearchHomeBinding
import unnamed.RecentSearchesHomeViewModel
import unnamed.StringResourceIds
import unnamed.StringResources
import unnamed.WebPageType
import unnamed.observe

class RecentSearchesHomeView(context: Context, attrs: AttributeSet?) : BaseCustomView(context, attrs) {

    /**
     * Inflated with this view as parent and attachToRoot true, so the layout's views become
     * children of the card.
     */
    val binding = RecentSearchHomeBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Set only by observeViewModel; every caller except refresh assumes it is already set.
     */
    private lateinit var viewModel: RecentSearchesHomeViewModel

    /**
     * Must be set before the first Visible state arrives, because renderResults loads the city
     * image with it.
     */
    @Inject
    lateinit var imageManager: CachedImageLoader

    private fun observeViewModel() {
        val viewModelStoreOwner = findViewTreeViewModelStoreOwner()
        val lifecycleOwner = findViewTreeLifecycleOwner()
        if (lifecycleOwner != null && viewModelStoreOwner != null) {
            // Scoped to the view tree's owner, so anything sharing that owner gets the same
            // instance and state.
            viewModel = ViewModelProvider(viewModelStoreOwner).get(
                RecentSearchesHomeViewModel::class.java
            )
            viewModel.observe(lifecycleOwner, onState = ::renderState, onSideEffect = ::handleSideEffect)
        }
    }

    /**
     * Arguments in the order origin name, origin code, destination name, destination code for the
     * route string.
     */
    fun formatRouteTitle(recentSearch: RecentSearch): String {
        return context.getString(
            StringResources.rss_airport_name_details_display,
            recentSearch.originName,
            recentSearch.originCode,
            recentSearch.destinationName,
            recentSearch.destinationCode
        )
    }

    /**
     * Maps each one-off side effect to an activity started on this view's context; the else branch
     * throws, so a new side effect type needs its own branch.
     */
    fun handleSideEffect(sideEffect: RecentSearchesHomeViewModel.SideEffect) {
        when (sideEffect) {
            RecentSearchesHomeViewModel.SideEffect.NavigateToRecentSearches -> {
                context.startActivity(RecentSearchesListActivity.createIntent(context))
            }

            RecentSearchesHomeViewModel.SideEffect.NavigateToFlightAvailability -> {
                // Built through LaunchIntentFactory for HelpDestination, with FROM_RECENT_SEARCHES
                // set to true on top.
                val intent = LaunchIntentFactory.getInstance()
                    .createIntent(ActionDestination.HelpDestination, context)
                intent.putExtra(
                    IntentExtraEnum.FROM_RECENT_SEARCHES.key,
                    true
                )
                context.startActivity(intent)
            }

            is RecentSearchesHomeViewModel.SideEffect.NavigateToMobileWebFlightSearch -> {
                // The web page is chosen by the RSS_DEEP_LINK id, and the side effect's url goes
                // in as the URL parameter string.
                val intent = Intent(context, MobileWebActivity::class.java)
                intent.putExtra(
                    IntentExtraEnum.MOBILE_WEB_ENUM_ID.key,
                    WebPageType.RSS_DEEP_LINK.id
                )
                intent.putExtra(
                    IntentExtraEnum.MOBILE_WEB_ENUM_URL_PARAMETER_STRING.key,
                    sideEffect.url
                )
                context.startActivity(intent)
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Unlike refresh, this does not check the view model, so calling it before a successful attach
     * throws UninitializedPropertyAccessException.
     */
    fun getStateFlow() = viewModel.refreshData()

    /**
     * The older home's module calls: the latest search is loaded again on a refresh and on each
     * resume; the view model stops with the screen's lifecycle, so a pause has nothing to stop.
     */
    fun refresh() {
        if (::viewModel.isInitialized) {
            viewModel.refreshData()
        }
    }

    fun onResume() = refresh()

    fun onPause() {
    }

    fun renderState(state: RecentSearchesHomeViewModel.State) {
        // NotVisible hides the card and Visible fills it; any other state throws.
        if (state == RecentSearchesHomeViewModel.State.NotVisible) {
            visibility = GONE
            return
        } else if (state is RecentSearchesHomeViewModel.State.Visible) {
            renderResults(state)
        } else {
            throw NoWhenBranchMatchedException()
        }
    }

    fun renderResults(state: RecentSearchesHomeViewModel.State.Visible) {
        // Listeners are set again on each render, so a click on the details always uses the latest
        // recentSearch.
        binding.showMoreButton.setOnClickListener {
            viewModel.showMore()
        }
        val recentSearch = state.recentSearch
        binding.routeTitle.text = formatRouteTitle(recentSearch)
        binding.outboundDate.text = DateFormatter.formatDate(recentSearch.outboundDate)
        // With no return date, both the return date and its separator are hidden, and the return
        // date text keeps what it held before.
        binding.returnDate.visibility = if (recentSearch.returnDate != null)
            View.VISIBLE else View.GONE
        binding.dateSeparator.visibility = if (recentSearch.returnDate != null)
            View.VISIBLE else View.GONE
        recentSearch.returnDate?.let {
            binding.returnDate.text = DateFormatter.formatDate(it)
        }
        binding.passengers.text =
            PassengerFormatter.format(recentSearch.passengers, context)
        binding.cabinClass.text = context.getString(
            StringResourceIds.rss_class_display,
            recentSearch.cabinClass
        )
        binding.recentSearchDetails.setOnClickListener {
            recentSearch.onClick.invoke()
        }
        // The city image is requested by destination code at the RECENT size and placed into
        // cityImage.
        imageManager.loadImageForContext(
            CityImageRequest(
                recentSearch.destinationCode,
                ImageSizeEnum.RECENT,
                binding.cityImage
            )
        )
        // The card is shown only after every field is filled, which undoes a GONE set by an
        // earlier NotVisible state.
        binding.recentSearchDetails.visibility = VISIBLE
        visibility = VISIBLE
    }

    /**
     * The view tree owners are looked up through the attached hierarchy, so observing starts on
     * attach rather than in the constructor.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observeViewModel()
    }
}
