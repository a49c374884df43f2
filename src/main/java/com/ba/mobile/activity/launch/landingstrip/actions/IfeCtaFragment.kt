/*
 * Shows a landing-strip call-to-action card for the in-flight entertainment page and opens that
 * page when its action is tapped. Once the view exists, each digital bag tag from
 * LandingPageDataProvider is passed to IfeAvailabilityController for tracking, and the
 * controller's availability stream decides whether the card is visible. A successful availability
 * result stores its data as the entry point and reveals the card. Other statuses leave the card
 * hidden and may log, show an error dialog or hand an OAuth failure to OAuthUIHelper. Tapping the
 * action builds an IfeRequest from the current bag tag and the stored entry point, then starts the
 * activity that IfeRouter creates.
 */
package com.ba.mobile.activity.launch.landingstrip.actions

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.ba.mobile.R
import com.ba.mobile.connect.oauth.OAuthUIHelper
import com.ba.mobile.ui.dlcomponents.DlAlertDialog
import javax.inject.Inject
import org.apache.commons.lang3.StringUtils
import unnamed.AdobeAnalyticsGlobalDataProvider
import unnamed.AnalyticsEvent
import unnamed.AnalyticsManager
import unnamed.AppSection
import unnamed.CabinType
import unnamed.FragmentInjector
import unnamed.IfeAvailabilityController
import unnamed.IfeRequest
import unnamed.IfeRouter
import unnamed.LandingPageDataProvider
import unnamed.NetworkChecker
import unnamed.OAuthException
import unnamed.ReasonedException
import unnamed.ScreenName

/**
 * Dependencies are injected in onAttach, so the lateinit fields below must not be read before the
 * fragment is attached.
 */
class IfeCtaFragment : Fragment() {

    @Inject
    lateinit var landingPageDataProvider: LandingPageDataProvider

    @Inject
    lateinit var oAuthUIHelper: OAuthUIHelper

    @Inject
    lateinit var ifeAvailabilityController: IfeAvailabilityController

    @Inject
    lateinit var adobeAnalyticsGlobalDataProvider: AdobeAnalyticsGlobalDataProvider

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    private val ifeRouter: IfeRouter = IfeRouter.getInstance()

    /**
     * Set only by a SUCCESS availability result that carries data; while it is null, openIfePage
     * starts nothing.
     */
    private var entryPoint: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        FragmentInjector.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_landing_strip_ife_cta_card, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val descriptionTextView = view.findViewById<TextView>(R.id.landing_cta_description)
        descriptionTextView.text = getString(R.string.ife_home_cta_description_refresh)
        view.findViewById<TextView>(R.id.landing_cta_action).setText(R.string.ife_home_cta_search_flight)
        view.findViewById<TextView>(R.id.landing_cta_action).setOnClickListener {
            openIfePage()
        }
        observeViewModel()
    }

    fun openIfePage() {
        // Reads the bag tag's current value rather than waiting for an emission, so a tap before
        // any value exists does nothing. Each city uses its name and falls back to its code only
        // when the name is empty: a name of "" with code "LHR" gives "LHR". A null name skips the
        // fallback and yields "", which leads to the log branch.
        landingPageDataProvider.getDigitalBagTag().value?.let { digitalBagTagModel ->
            val originCity = digitalBagTagModel.originCityName?.ifEmpty {
                digitalBagTagModel.originCityCode
            } ?: ""
            val destinationCity = digitalBagTagModel.destinationCityName?.ifEmpty {
                digitalBagTagModel.destinationCityCode
            } ?: ""
            if (originCity.isNotEmpty() && destinationCity.isNotEmpty()) {
                val activity = activity

                // Both a stored entry point and a host activity are required; if either is
                // missing, the tap is ignored without logging.
                entryPoint?.let { entryPointValue ->
                    activity?.run {
                        // The title argument joins primaryTitle and secondaryTitle with two spaces
                        // between them.
                        val ifeRequest = IfeRequest.Params(
                            originCity, destinationCity,
                            "${digitalBagTagModel.primaryTitle}  ${digitalBagTagModel.secondaryTitle}",
                            digitalBagTagModel.market, entryPointValue
                        )
                        startActivity(ifeRouter.createIntent(ifeRequest, this))
                    }
                }
            } else {
                unnamed.Logger.d("Could not show the IFE page as the arrival / departure city is empty")
            }
        }
    }

    /**
     * Must run after the view is created, because both observers are bound to viewLifecycleOwner
     * and the availability observer reads requireView().
     */
    private fun observeViewModel() {
        // Every non-null bag tag emission is forwarded for tracking. The cabin type is resolved
        // from the cabin code and passed as its enum name.
        landingPageDataProvider.getDigitalBagTag().observe(viewLifecycleOwner, Observer {
            it?.let { digitalBagTagModel ->
                ifeAvailabilityController.track(
                    digitalBagTagModel.primaryTitle,
                    digitalBagTagModel.secondaryTitle,
                    digitalBagTagModel.market,
                    CabinType.fromValue(digitalBagTagModel.cabinData?.code?.value()).name
                )
            }
        })
        ifeAvailabilityController.getAvailability()
            .observe(viewLifecycleOwner, Observer { resource ->

                val ctaCardLayout =
                    requireView().findViewById<ConstraintLayout>(R.id.landing_cta_container)
                // The card is hidden at the start of every emission, so only a SUCCESS result with
                // non-null data leaves it visible. LOADING, error and unknown statuses all keep it
                // gone.
                ctaCardLayout.visibility = View.GONE

                // A null resource or an empty status ends handling here, after the card has
                // already been hidden.
                if (resource == null || StringUtils.isEmpty(resource.status)) {
                    return@Observer
                }

                when (resource.status) {
                    "SUCCESS" -> {
                        resource.data?.let { data ->
                            analyticsManager.logEvent(
                                buildScreenName(),
                                buildContextData(),
                                adobeAnalyticsGlobalDataProvider.getGlobalData()
                            )
                            // The analytics event is logged before the entry point is stored and
                            // the card is shown, once for each qualifying SUCCESS emission.
                            entryPoint = data
                            val ctaCardLayoutUpdate =
                                requireView().findViewById<ConstraintLayout>(R.id.landing_cta_container)
                            ctaCardLayoutUpdate.visibility = View.VISIBLE
                        }
                    }
                    "ERROR" -> {
                        val error = resource.error
                        // An error dialog appears only when the error exists, the device is
                        // connected, a fragment manager is available and the message is non-null.
                        // If any of these is missing, the dialog is skipped without logging.
                        if (error != null && NetworkChecker.isConnected) {
                            fragmentManager?.run {
                                error.message?.let {
                                    DlAlertDialog.newWithMessage(it)
                                        .showSafely(this, DlAlertDialog.TAG)
                                }
                            }
                        }
                    }
                    "LOADING" -> {
                        //NO-OP
                    }
                    "NO_INTERNET" -> {
                        unnamed.Logger.d("Trying to refresh IFE Availability - No Internet connection")
                    }
                    "OAUTH_ERROR" -> {
                        (resource.error as? ReasonedException)?.let { oAuthException ->
                            unnamed.Logger.e("OAuth Error : %s", oAuthException.message)
                            // Only errors that are ReasonedException instances reach the helper,
                            // and only while an activity is attached.
                            activity?.run {
                                oAuthUIHelper.handleOAuthException(this, oAuthException)
                            }
                        }
                    }
                    else -> unnamed.Logger.e(
                        "Error status posted on the IFE Response %s",
                        resource.status
                    )
                }
            })
    }

    /**
     * The screen name is "App: " plus the home section, then ": " plus the upcoming-flight screen
     * state. It labels the analytics event logged on SUCCESS.
     */
    private fun buildScreenName(): String =
        "App: " + AppSection.HOME.appSection + ": " + ScreenName.UPCOMING_FLIGHT_HOME.screenState

    /**
     * Builds a single-entry map in which the IFE entry point key maps to the ONE event's context
     * data key.
     */
    private fun buildContextData(): Map<String, Any> {
        val contextMap = HashMap<String, Any>()
        contextMap[AnalyticsEvent.IFE_ENTRY_POINT.contextDataKey] =
            AnalyticsEvent.ONE.contextDataKey
        return contextMap
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
