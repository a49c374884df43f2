/*
 * Shows a list of legal route restriction messages as dialogs, one after another, logging each
 * button press to analytics and opening the message's call-to-action URL.
 * showLegalRouteRestrictionMessages resets the shared state (message list, current index, closed
 * flag) and shows the first dialog. Each button result flows from the dialog listener to analytics
 * tracking and then to handleButtonAction, which advances the index, opens the browser and shows
 * the next message unless the last one was reached or the user closed. For boarding pass and
 * check-in sections the URL is first extended with flight, booking and passenger-count query
 * parameters built off the main thread.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.ba.mobile.common.model.bookings.local.FlightSegment
import com.ba.mobile.ui.dlcomponents.DlAlertDialog
import com.ba.mobile.ui.dlcomponents.DlAlertFullScreenDialog
import com.ba.mobile.ui.dlcomponents.DlDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar

/**
 * allPaxHelperFacade and allPaxManagerFacade are used only to work out the passenger count placed
 * in the URL.
 */
class LegalRestrictionDialogHelper(
  private val analyticsManager: AnalyticsManager,
  private val adobeAnalyticsEvarsProvider: AdobeEvarsProvider,
  private val adobeAnalyticsGlobalDataProvider: AdobeAnalyticsDataProvider,
  val allPaxHelperFacade: BookingCheckInService,
  val allPaxManagerFacade: MobileCheckInPassengerRepository

) : RouteRestrictionMessages {

  companion object {
    /**
     * Bundle key read from each dialog result; the three DATA_BUTTON values below are compared
     * against its string value.
     */
    private const val EXTRA_BUTTON_PRESSED = "EXTRA_BUTTON_PRESSED"
    private const val DATA_BUTTON_PRIMARY = "DATA_BUTTON_PRIMARY"
    private const val DATA_BUTTON_SECONDARY = "DATA_BUTTON_SECONDARY"
    private const val DATA_BUTTON_CLOSE = "DATA_BUTTON_CLOSE"
    /**
     * modalType value that selects the full-screen dialog; any other value gives the standard
     * alert.
     */
    private const val MODAL_TYPE_FULL_SCREEN = "FULL_SCREEN"
  }

  /**
   * Messages in display order; replaced on every call to showLegalRouteRestrictionMessages.
   */
  private var translationWrappers: List<TranslationWrapper> = listOf()
  /**
   * Set when the close button is pressed, which stops any further message from being shown.
   */
  private var closed = false
  /**
   * Index of the next message to show; incremented once per button press in handleButtonAction.
   */
  private var messageIndex = 0

  /**
   * Shows legal restriction messages in a dialogs if they exist.
   * 1. Dismiss button press will close all dialogs.
   * 2. Primary or Secondary button press will show the next message, one at a time.
   * 2.1 Open website intent on each primary or secondary button press.
   * @param translationWrappers list of TranslationWrapper containing legal restriction messages.
   * @param context your context
   * @param flight is FlightSegment object.
   * @param appSectionEnum is AppSection enum. Mandatory for analytics.
   * @param onPrimaryClickAction what to do when Primary button is press.
   * @param onDismissClickAction what to do when Dismiss button is press.
   *
   */
  override fun showLegalRouteRestrictionMessages(
    translationWrappers: List<TranslationWrapper>,
    context: Context,
    flight: FlightSegment?,
    appSectionEnum: AppSection,
    onPrimaryClickAction: (() -> Unit)?,
    onDismissClickAction: (() -> Unit)?,
  ) {
    // State is reset before showing so a helper reused for a new list starts at the first message;
    // an empty list makes the indexing in showMessageAt throw IndexOutOfBoundsException.
    messageIndex = 0
    this.translationWrappers = translationWrappers
    closed = false
    showMessageAt(
      messageIndex, context, flight, appSectionEnum, onPrimaryClickAction, onDismissClickAction
    )
  }

  /**
   * Returns browseUrl unchanged when flight is null; otherwise appends the flight fields as query
   * parameters, with missing values becoming empty strings. Runs on the IO dispatcher because it
   * queries check-in and passenger data.
   */
  private suspend fun populateUrl(browseUrl: String, flight: FlightSegment?, lang: String?): String =
    withContext(Dispatchers.IO) {
      flight?.let {
        val pnr = it.bookingReference ?: ""
        val airlineCode: String = it.operatedCarrierCode ?: ""
        val flightNo: String = it.operatedSuffix ?: ""
        val depAirport: String = it.departureAirport?.airportCode ?: ""
        val arrAirport: String = it.arrivalAirport?.airportCode ?: ""
        val noOfPax: String?

        val bookingReference = it.bookingReference
        // The count is "1" without a booking reference or when not checked in; when checked in it
        // is the fetched passenger count, e.g. "3", or empty if the fetch returns null.
        if (bookingReference == null) {
          noOfPax = "1"
        } else if (!allPaxHelperFacade.isCheckedIn(bookingReference, it.segmentId)) {
          noOfPax = "1"
        } else {
          val paxList = allPaxManagerFacade.fetchPassengers(it.bookingReference!!, it.segmentId)
          noOfPax = paxList?.size?.toString() ?: ""
        }
        var depDate = ""
        var schedDepTime = ""
        it.departureLocalDate?.let { date ->
          depDate = DateFormatter.formatIsoDate(Calendar.getInstance().apply { time = date })
          schedDepTime = DateUtils2.timeFormat().format(date)
        }

        // A null or blank language falls back to "en".
        val localeLang = if (lang.isNullOrBlank()) "en" else lang

        "$browseUrl?PNR=$pnr&airlineCode=$airlineCode&flightNo=$flightNo&depDate=$depDate&schedDepTime=$schedDepTime&depAirport=$depAirport&arrAirport=$arrAirport&noOfPax=$noOfPax&lang=$localeLang"
      } ?: browseUrl
    }

  private fun trackButtonPress(
    buttonPressed: String?,
    flight: FlightSegment?,
    appSectionEnum: AppSection,
    matchedData: String?
  ) {
    // Close, null and any unknown value are all logged as a dismiss interaction.
    val interactionType = when (buttonPressed) {
      DATA_BUTTON_PRIMARY -> AnalyticsKey.LEGAL_RESTRICTION_PRIMARY_BUTTON
      DATA_BUTTON_SECONDARY -> AnalyticsKey.LEGAL_RESTRICTION_SECONDARY_BUTTON
      else -> AnalyticsKey.LEGAL_RESTRICTION_DISMISS
    }
    val actionContextData: MutableMap<String, Any> =
      buildInteractionContextData(appSectionEnum, interactionType, flight, matchedData)

    trackAction(AnalyticsKey.INTERACTIONS_ACTION.contextDataKey, actionContextData)
  }

  private fun trackAction(
    actionName: String, actionContextData: Map<String, Any>
  ) {
    analyticsManager.logEvent(
      actionName,
      actionContextData,
      adobeAnalyticsGlobalDataProvider.getAttributes()
    )
  }

  /**
   * Builds and shows one message dialog; a null wrapper or a wrapper without translation shows
   * nothing, leaving the sequence stalled at that index.
   */
  private fun showDialog(
    translationWrapper: TranslationWrapper?,
    context: Context,
    flight: FlightSegment?,
    lang: String?,
    appSectionEnum: AppSection,
    onPrimaryClickAction: (() -> Unit)?,
    onDismissClickAction: (() -> Unit)?
  ) {
    // Define the TranslationWrapper and Translation instances and dialog modal type
    if (translationWrapper == null) return
    val translationWrapperLocal = translationWrapper
    val translation = translationWrapperLocal.translation ?: return

    // The full-screen dialog receives empty strings for a missing title or secondary label, while
    // the alert receives them as null.
    val isFullscreen = translationWrapperLocal.modalType == MODAL_TYPE_FULL_SCREEN

    val dialog = if (isFullscreen) {
      DlAlertFullScreenDialog.newInstance(
        translation.alertTitle ?: "",
        translation.alertDescription ?: "",
        translation.alertPrimaryCallToActionTitle ?: "",
        translation.alertSecondaryCallToActionTitle ?: ""
      )
    } else {
      DlAlertDialog.newWithSecondaryText(
        translation.alertTitle,
        translation.alertDescription ?: "",
        translation.alertPrimaryCallToActionTitle ?: "",
        translation.alertSecondaryCallToActionTitle
      )
    }

    dialog.setResultListener(object : DlDialog.DialogResultListener {
      override fun onDialogResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        // Results without a bundle or without the button key are ignored entirely, including
        // analytics.
        if (data == null) return

        if (data.containsKey(EXTRA_BUTTON_PRESSED)) {
          val buttonPressed: String? = data.getString(EXTRA_BUTTON_PRESSED)
          trackButtonPress(buttonPressed, flight, appSectionEnum, translationWrapperLocal.matchedData)

          // With a dismiss callback the flow stops here; without one it continues into
          // handleButtonAction with an empty URL, which still advances the index but shows nothing
          // more because closed is set.
          if (DATA_BUTTON_CLOSE == buttonPressed) {
            closed = true
            if (onDismissClickAction != null) {
              onDismissClickAction.invoke()
              return
            }
          }

          // Close or unknown presses map to an empty URL so no browser is opened.
          val browserUrl = when (buttonPressed) {
            DATA_BUTTON_PRIMARY -> translation.alertPrimaryCallToActionURL
            DATA_BUTTON_SECONDARY -> translation.alertSecondaryCallToActionURL
            else -> ""
          }

          handleButtonAction(
            context,
            browserUrl,
            translationWrapperLocal.openInExternalBrowser,
            flight,
            lang,
            appSectionEnum,
            onPrimaryClickAction,
            onDismissClickAction
          )

          // handleButtonAction has already incremented the index, so equality with the size means
          // this was the last message; with 2 messages, primary on the second moves 1 to 2 and
          // fires the callback.
          if (DATA_BUTTON_PRIMARY == buttonPressed &&
            messageIndex == translationWrappers.size && onPrimaryClickAction != null
          ) {
            onPrimaryClickAction()
          }
        }
      }
    })

    // Not cancelable, so the dialog can only end through a button and every dismissal passes
    // through the listener. If context is not a FragmentActivity the dialog is never shown.
    dialog.isCancelable = false

    (context as? FragmentActivity)?.let {
      dialog.showWithRequestCode(it.supportFragmentManager, "LegalRestrictionsDialog", 0)
    }
  }

  private fun handleButtonAction(
    context: Context,
    browserUrl: String?,
    openInExternalBrowser: Boolean,
    flight: FlightSegment?,
    lang: String?,
    appSectionEnum: AppSection,
    onPrimaryClickAction: (() -> Unit)?,
    onDismissClickAction: (() -> Unit)?
  ) {
    if (messageIndex <= translationWrappers.size) {
      // Advancing before showing the next dialog keeps the index pointing at the message after the
      // one just answered.
      messageIndex++
      if (!browserUrl.isNullOrBlank()) {
        // For these sections the URL is enriched asynchronously on a Main-scope coroutine, so the
        // browser may open after the next dialog is already shown; other sections open the raw URL
        // at once.
        if (appSectionEnum == AppSection.BOARDING_PASS || appSectionEnum == AppSection.CHECK_IN) {
          CoroutineScope(Dispatchers.Main).launch {
            populateUrl(browserUrl, flight, lang).let { url ->
              buildBrowserIntent(context, url, openInExternalBrowser)?.let { intent ->
                context.startActivity(intent)
              }
            }
          }
        } else {
          buildBrowserIntent(context, browserUrl, openInExternalBrowser)?.let { intent ->
            context.startActivity(intent)
          }
        }
      }
      // With 3 messages, the first press moves the index to 1 and shows message 1; the third press
      // moves it to 3 and nothing more is shown.
      if (messageIndex != translationWrappers.size && !closed) {
        showMessageAt(
          messageIndex,
          context,
          flight,
          appSectionEnum,
          onPrimaryClickAction,
          onDismissClickAction
        )
      }
    }
  }

  /**
   * Builds an [Intent] to open a URL in either an external browser app or inside the app,
   * depending on [openInExternalBrowser].
   *
   * @param context the [Context] used to build the intent and to resolve browsers.
   * @param url the fully-resolved URL to open.
   * @param openInExternalBrowser whether to open in an external browser or inside the app.
   * @return the intent to start, or `null` if [context] is `null`.
   */
  private fun buildBrowserIntent(
    context: Context?,
    url: String,
    openInExternalBrowser: Boolean
  ): Intent? {
    // A null context yields no intent, so nothing is started.
    if (context == null) return null

    // External mode resolves a browser through the package manager; otherwise the URL is routed as
    // an in-app destination.
    return if (openInExternalBrowser) {
      val packageManager = context.packageManager
      BrowserResolver.createBrowserIntent(packageManager, url)
    } else {
      DeepLinkRouter.getInstance()
          .createIntent(
            ActionDestination.UrlDestination(url),
            context
          )
    }
  }

  private fun buildInteractionContextData(
    appSectionEnum: AppSection,
    interaction: AnalyticsKey,
    flight: FlightSegment?,
    matchedData: String?
  ): MutableMap<String, Any> {
    val actionContextData =
      adobeAnalyticsEvarsProvider.getInteractionContextData(appSectionEnum, interaction)
    // Appends ":" plus matchedData to the existing interaction value, giving ":null" when
    // matchedData is null; the cast throws if that entry is missing or not a String.
    actionContextData[AnalyticsKey.INTERACTIONS_EVAR.contextDataKey] =
      (actionContextData[AnalyticsKey.INTERACTIONS_EVAR.contextDataKey] as String) + ":$matchedData"
    flight?.let {
      // Route is "DEP-ARR", e.g. "LHR-JFK"; a null airport code appears as "null".
      val route = "${it.departureAirportCode}-${it.arrivalAirportCode}"
      actionContextData[AnalyticsKey.ROUTE_EVAR.contextDataKey] = route
    }
    return actionContextData
  }

  private fun showMessageAt(
    messageIndex: Int,
    context: Context,
    flight: FlightSegment?,
    appSectionEnum: AppSection,
    onPrimaryClickAction: (() -> Unit)?,
    onDismissClickAction: (() -> Unit)?
  ) {
    // Uses the parameter, not the field, as index, and passes the translation's own language for
    // URL building; an index outside the list throws IndexOutOfBoundsException.
    translationWrappers[messageIndex].let {
      showDialog(
        it,  // Translation wrapper
        context,
        flight,
        it.translation?.lang,
        appSectionEnum,
        onPrimaryClickAction,
        onDismissClickAction
      )
    }
  }
}
