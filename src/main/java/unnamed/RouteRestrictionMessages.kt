package unnamed

import android.content.Context
import com.ba.mobile.common.model.bookings.local.FlightSegment

/**
 * Shows a route's legal restriction messages one dialog at a time (LegalRestrictionDialogHelper);
 * the primary action runs once the customer has gone through them.
 */
interface RouteRestrictionMessages {
    fun showLegalRouteRestrictionMessages(
        translationWrappers: List<TranslationWrapper>,
        context: Context,
        flight: FlightSegment?,
        appSectionEnum: AppSection,
        onPrimaryClickAction: (() -> Unit)?,
        onDismissClickAction: (() -> Unit)? = null,
    )
}
