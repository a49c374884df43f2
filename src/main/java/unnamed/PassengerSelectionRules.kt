package unnamed

import android.content.res.Resources
import com.ba.mobile.selling.plan.paxselection.PassengerType

/**
 * The passenger selection's rules: the validator steps counts within each type's bounds and
 * names what is wrong with a selection; the summary reads the counts for the confirm button.
 */
class PassengerSelectionRules(
    private val passengerSelectionDataValidator: PassengerSelectionDataValidator,
    private val resources: Resources,
) {
    fun buildItems(counts: PassengerTypeCount): List<PassengerSelectionData> =
        passengerSelectionDataValidator.buildItems(counts.adult, counts.youngAdult, counts.child, counts.infant)

    fun plus(item: PassengerSelectionData): PassengerSelectionData =
        passengerSelectionDataValidator.incrementCount(item.passengerType, item.count)

    fun minus(item: PassengerSelectionData): PassengerSelectionData =
        passengerSelectionDataValidator.decrementCount(item.passengerType, item.count)

    fun warning(counts: PassengerTypeCount): String =
        passengerSelectionDataValidator.validationMessage(counts.adult, counts.youngAdult, counts.child, counts.infant)

    /**
     * The adult count is always read; the other types only when above zero.
     */
    fun confirmDescription(counts: PassengerTypeCount): String {
        val summary = PassengerType.entries
            .filter { it == PassengerType.ADULT || counts.getCountByPaxType(it) > 0 }
            .joinToString(", ") {
                val count = counts.getCountByPaxType(it)
                resources.getQuantityString(pluralFor(it), count, count)
            }
        return resources.getString(StringResources.dialog_selection_cont_desc_confirm, summary)
    }

    private fun pluralFor(type: PassengerType): Int = when (type) {
        PassengerType.ADULT -> PluralResources.passenger_type_adult
        PassengerType.YOUNG_ADULT -> PluralResources.passenger_type_young_adult
        PassengerType.CHILD -> PluralResources.passenger_type_child
        PassengerType.INFANT -> PluralResources.passenger_type_infant
    }
}
