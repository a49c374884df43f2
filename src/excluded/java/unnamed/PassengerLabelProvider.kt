/*
 * Supplies localized texts for the passenger and contact-details screens, resolving every string
 * through the held Context on each call. Most contact labels pick between a "person booking" and a
 * "person paying" resource from voucherSessionFacade.isApplicable. That flag is read on every
 * call, so the wording follows its current value, not its value at construction. Passenger-type
 * texts take resource ids from the given PassengerType, and some nest a resolved display name
 * inside a format string.
 */
package unnamed

import android.content.Context

import com.ba.mobile.selling.plan.paxselection.PassengerType

class PassengerLabelProvider(
    val voucherSessionFacade: VoucherSummary,
    val context: Context
) : CustomerDetailsTextProvider {
    override fun getProvideContactNumberHint(): String {
        return context.getString(
            if (voucherSessionFacade.isApplicable)
                StringResources.fs_person_booking_provide_contact_number
            else StringResources.fs_person_paying_provide_contact_number
        )
    }

    override fun getProvideEmailHint(): String {
        return context.getString(if (voucherSessionFacade.isApplicable) StringResources.fs_person_booking_provide_email else StringResources.fs_person_paying_provide_email)
    }

    override fun getNotTravelingLabel(): String {
        return context.getString(if (voucherSessionFacade.isApplicable) StringResources.fs_person_someone_else_is_booking else StringResources.fs_person_paying_not_traveling)
    }

    override fun getPersonBookingLabel(): String {
        return context.getString(if (voucherSessionFacade.isApplicable) StringResources.fs_person_booking else StringResources.fs_person_paying)
    }

    override fun getNameLabel(): String {
        return context.getString(if (voucherSessionFacade.isApplicable) StringResources.fs_person_booking_name else StringResources.fs_person_paying_name)
    }

    /**
     * Unlike the contact labels around it, this text is the same whether or not the voucher flag
     * applies.
     */
    override fun getFrequentFlyerLabel(): String {
        return context.getString(StringResources.fs_freq_flyer)
    }

    /**
     * payerName becomes the single format argument of whichever template the voucher flag selects.
     */
    override fun getMakingBookingMessage(payerName: String): String {
        return context.getString(if (voucherSessionFacade.isApplicable) StringResources.fs_making_this_booking else StringResources.fs_paying_for_booking, payerName)
    }

    override fun getPersonLabel(): String {
        return context.getString(if (voucherSessionFacade.isApplicable) StringResources.person_booking else StringResources.person_paying)
    }

    override fun getOnBusinessNumberTitle(): String {
        return context.getString(if (voucherSessionFacade.isApplicable) StringResources.fs_on_business_number_title_person_booking else StringResources.fs_on_business_number_title_person_paying)
    }

    override fun getPaxFullDescription(passengerType: PassengerType): String {
        return context.getString(passengerType.fullPaxDescId)
    }

    override fun getShortPaxDescription(passengerType: PassengerType): String {
        return context.getString(passengerType.shortPaxDescId)
    }

    /**
     * The type's display name is resolved first and then substituted into the add-title template;
     * the edit title below follows the same two-step lookup.
     */
    override fun getAddPaxTitle(passengerType: PassengerType): String {
        return context.getString(
            StringResources.fs_pax_details_title_add,
            context.getString(passengerType.displayNameId)
        )
    }

    override fun getEditPaxTitle(passengerType: PassengerType): String {
        return context.getString(
            StringResources.fs_pax_details_title_edit,
            context.getString(passengerType.displayNameId)
        )
    }

    /**
     * The format arguments go in this order: the count, the display name, the plural passenger
     * word chosen for passengerAmount under the locale's quantity rules, then the full
     * description. The template's placeholders must match this order.
     */
    override fun getPaxExceededMessage(passengerType: PassengerType, passengerAmount: Int): String {
        return context.getString(
            StringResources.fs_select_pax_exceeded,
            passengerAmount,
            context.getString(passengerType.displayNameId),
            context.resources.getQuantityString(StringResources2.fs_passenger, passengerAmount),
            context.getString(passengerType.fullPaxDescId)
        )
    }

    /**
     * passengerAmount is passed twice: once to select the plural form and once as the first format
     * argument. The display name is upper-cased without regard to locale.
     */
    override fun getSelectPaxTypeTitle(passengerType: PassengerType, passengerAmount: Int): String {
        val displayString = context.getString(passengerType.displayNameId).uppercase()
        return context.resources.getQuantityString(
            StringResources2.select_passenger_type_title,
            passengerAmount,
            passengerAmount,
            displayString
        )
    }

    /**
     * The display name is lower-cased without regard to locale before it is inserted into the
     * prompt.
     */
    override fun getAddNewPaxPrompt(passengerType: PassengerType): String {
        return context.getString(
            StringResources.fs_add_new_pax,
            context.getString(passengerType.displayNameId).lowercase()
        )
    }

}
