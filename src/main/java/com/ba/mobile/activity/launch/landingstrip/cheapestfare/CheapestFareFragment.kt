/*
 * Shows the cheapest-fare landing card: a title with a tappable location link, a pager of cities
 * with a page indicator, an explore button and a no-prices message. CheapestFareViewModel holds
 * the state, and the fragment only observes its hasFares, exploreEnabled and titleState streams,
 * turning them into view visibility and title text. City lists come from LandingPageDataProvider;
 * they are passed to the view model and fill the pager, whose selections go back to the view
 * model. The title link opens an airport picker, whose result sets the departure airport on
 * LowestPriceSearchManager and then opens the lowest-price-per-year screen.
 */
package com.ba.mobile.activity.launch.landingstrip.cheapestfare

import android.app.Activity
import android.os.Bundle
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.ba.mobile.R
import com.ba.mobile.activity.airport.fragment.AirportPickerFragment
import com.ba.mobile.activity.book.lowestprice.LowestPricePerYearActivity
import com.ba.mobile.common.model.shared.Airport
import com.ba.mobile.ui.CirclePageIndicator
import com.ba.mobile.ui.dlcomponents.DlDialog
import javax.inject.Inject
import unnamed.CheapestFareViewModel
import unnamed.City
import unnamed.CityPagerAdapter
import unnamed.FragmentInjector
import unnamed.LandingPageDataProvider
import unnamed.LowestPriceSearchManager

class CheapestFareFragment : Fragment() {

    companion object {
        fun newInstance(): Fragment {
            return CheapestFareFragment()
        }
    }

    @Inject lateinit var landingPageDataProvider: LandingPageDataProvider

    @BindView(R.id.title) lateinit var title: TextView
    @BindView(R.id.pager_indicator) lateinit var pagerIndicator: CirclePageIndicator
    @BindView(R.id.pager) lateinit var pager: ViewPager
    @BindView(R.id.explore_button) lateinit var exploreButton: Button
    @BindView(R.id.no_prices) lateinit var noPrices: TextView

    lateinit var viewModel: CheapestFareViewModel

    /**
     * Injection happens in onCreate, before onCreateView uses landingPageDataProvider.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentInjector.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_landing_strip_cheapest_fare, container, false)
        ButterKnife.bind(this, view)

        // The view model is scoped to this fragment, so it survives view recreation, while
        // observers are registered again on each new view lifecycle.
        viewModel = ViewModelProvider(this).get(CheapestFareViewModel::class.java)
        observeViewModel()

        return view
    }

    private fun observeViewModel() {
        val viewModel = viewModel
        // hasFares drives three views. The pager and indicator are shown only for true, and the
        // no-prices text is the inverse. A null value hides the pager and indicator but leaves the
        // no-prices text unchanged.
        viewModel.hasFares.observe(viewLifecycleOwner, createVisibilityObserver(pager))
        viewModel.hasFares.observe(viewLifecycleOwner, createVisibilityObserver(pagerIndicator))
        viewModel.hasFares.observe(viewLifecycleOwner, Observer { shouldDisplay ->
            if (shouldDisplay != null) {
                noPrices.visibility = if (shouldDisplay) View.GONE else View.VISIBLE
            }
        })
        viewModel.exploreEnabled.observe(viewLifecycleOwner, createVisibilityObserver(exploreButton))
        viewModel.titleState.observe(viewLifecycleOwner, Observer { state ->
            if (state != null) {
                showFareTitle(state)
            }
        })
        // The city observer needs the pager and indicator bound first, which ButterKnife.bind in
        // onCreateView guarantees.
        landingPageDataProvider.getCities().observe(viewLifecycleOwner, CityListObserver(viewModel, this))
    }

    private fun showFareTitle(state: CheapestFareViewModel.TitleState) {
        // The title resource must be an annotated string, because the cast to SpannedString fails
        // for a plain string resource. Annotation spans are read here because the formatting below
        // drops them.
        val text = getText(state.titleRes) as SpannedString
        val annotations = text.getSpans(
            0, text.length,
            Annotation::class.java
        )
        // Replaces every literal %1$s placeholder with the title argument. The result is a plain
        // String, so all spans are rebuilt below.
        val formatted = SpannableString(Regex("\\%1\\\$s").replace(text, state.titleArg))
        for (annotation in annotations) {
            if ("type" == annotation.key && "location_link" == annotation.value) {
                // The link starts at the annotation's offset in the unformatted text and runs to
                // the end of the formatted text, so any text after the annotation start is
                // included.
                formatted.setSpan(
                    UnderlineSpan(), text.getSpanStart(annotation),
                    formatted.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                formatted.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(view: View) {
                            AirportPickerFragment.newInstance().setResultListener(object : DlDialog.DialogResultListener {
                                override fun onDialogResult(requestId: Int, resultCode: Int, result: Bundle?) {
                                    // Request id 0 matches the id passed to show below, and a
                                    // cancelled or empty result does nothing. The lowest-price
                                    // screen opens even when the result holds no airport.
                                    if (requestId == 0 && resultCode == Activity.RESULT_OK && result != null) {
                                        val airport = result.getParcelable<Airport>("DATA_SELECTED_AIRPORT")
                                        if (airport != null) {
                                            LowestPriceSearchManager.getInstance().setDepartureAirport(airport)
                                        }
                                        val activity = activity
                                        if (activity != null) {
                                            activity.startActivity(LowestPricePerYearActivity.createIntent(activity))
                                        }
                                    }
                                }
                            }).show(parentFragmentManager, AirportPickerFragment.TAG, 0)
                        }

                        // Keeps the base link styling, then overrides the colour with the
                        // text_link resource.
                        override fun updateDrawState(paint: TextPaint) {
                            super.updateDrawState(paint)
                            paint.color = ResourcesCompat.getColor(resources, R.color.text_link, null)
                        }
                    }, text.getSpanStart(annotation), formatted.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        title.text = formatted
        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        title.movementMethod = LinkMovementMethod.getInstance()
    }

    @OnClick(R.id.explore_button)
    fun onClickExplore() {
        // Skipped when the fragment has no context, so a click after detachment does nothing.
        context?.let {
            viewModel.onExploreClicked(it)
        }
    }

    /**
     * Passes each non-null city list to the view model and rebuilds the pager adapter; null lists
     * are ignored.
     */
    private class CityListObserver(
        private val viewModel: CheapestFareViewModel,
        private val fragment: CheapestFareFragment
    ) : Observer<List<City>?> {

        override fun onChanged(cities: List<City>?) {
            setCities(cities)
        }

        fun setCities(cities: List<City>?) {
            cities?.let {
                viewModel.setCities(it)

                // Without a context, the adapter is not replaced, but the indicator is still
                // rebound to the pager. A page selection sends the city code and name, with this
                // same context, to selectCity.
                fragment.context?.let { context ->
                    fragment.pager.adapter =
                        CityPagerAdapter(context, it) { cityCode, cityName ->
                            viewModel.selectCity(cityCode, cityName, context)
                        }
                }

                fragment.pagerIndicator.setViewPager(fragment.pager)
            }
        }

    }

    private fun createVisibilityObserver(view: View): Observer<Boolean?> {
        return VisibilityObserver(view)
    }

    /**
     * Shared by the pager, the indicator and the explore button, so all three follow the same
     * show-or-hide rule.
     */
    private class VisibilityObserver(private val view: View) : Observer<Boolean?> {
        override fun onChanged(shouldDisplay: Boolean?) {
            setVisible(shouldDisplay)
        }

        fun setVisible(shouldDisplay: Boolean?) {
            // Treats null like false: the view is shown only for true and otherwise set to GONE
            // rather than INVISIBLE, so it takes up no space.
            view.visibility = if (shouldDisplay != null && shouldDisplay) View.VISIBLE else View.GONE
        }

    }
}
