/*
 * Keeps the dialog's passenger counts in one PassengerTypeCount and publishes the rows that the
 * rules build from them. Every setter and step goes through update, which replaces the counts and
 * rebuilds the row list. plus and minus find the row by its position in the last published list,
 * let the rules step that row's count, and write it back under the row's type; they then recompute
 * the warning. Rows must have been published by a setter before plus, minus or getPassengerAt can
 * find anything.
 */
package unnamed

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ba.mobile.selling.plan.paxselection.PassengerType

/**
 * Holds the counts of the passenger selection dialog. Every change republishes the rows; plus and
 * minus also republish the warning, which is empty while the selection is valid.
 */
class PassengerSelectionViewModel(
    private val rules: PassengerSelectionRules,
) : ViewModel() {

    /**
     * Starts at one adult and no other passengers until a setter or step replaces it.
     */
    private var counts = PassengerTypeCount(adult = 1, youngAdult = 0, child = 0, infant = 0)

    private val _availablePassengers = MutableLiveData<List<PassengerSelectionData>?>()
    val availablePassengers: LiveData<List<PassengerSelectionData>?> = _availablePassengers

    private val _warning = MutableLiveData<String?>()
    val warning: LiveData<String?> = _warning

    fun setAdultCount(count: Int) = update(counts.copy(adult = count))

    fun setYoungAdultCount(count: Int) = update(counts.copy(youngAdult = count))

    fun setChildCount(count: Int) = update(counts.copy(child = count))

    fun setInfantCount(count: Int) = update(counts.copy(infant = count))

    fun getAdultCount(): Int = counts.adult

    fun getYoungAdultCount(): Int = counts.youngAdult

    fun getChildrenCount(): Int = counts.child

    fun getInfantCount(): Int = counts.infant

    /** Every passenger, infants included. */
    fun getTotalPassenger(): Int = counts.adult + counts.youngAdult + counts.child + counts.infant

    /** The analytics split, e.g. "A-2:YA-0:C-1:I-0". */
    fun getPaxSplit(): String =
        "A-${counts.adult}:YA-${counts.youngAdult}:C-${counts.child}:I-${counts.infant}"

    fun plus(position: Int) = step(position, rules::plus)

    fun minus(position: Int) = step(position, rules::minus)

    fun checkWarning() {
        _warning.value = rules.warning(counts)
    }

    /** The name of the passenger type on the row at this position, or null when there is none. */
    @StringRes
    fun getPassengerAt(position: Int): Int? =
        _availablePassengers.value?.getOrNull(position)
            ?.let { PassengerType.findByPaxType(it.passengerType) }
            ?.displayNameId

    fun getConfirmButtonContentDescription(): String = rules.confirmDescription(counts)

    /**
     * A position outside the published rows, or a call made before any rows exist, does nothing.
     * Example: if rules.plus returns count 2 for the adult row, counts becomes adult = 2, and the
     * rows and the warning are rebuilt.
     */
    private fun step(position: Int, change: (PassengerSelectionData) -> PassengerSelectionData) {
        val item = _availablePassengers.value?.getOrNull(position) ?: return
        val count = change(item).count
        when (PassengerType.findByPaxType(item.passengerType)) {
            PassengerType.ADULT -> update(counts.copy(adult = count))
            PassengerType.YOUNG_ADULT -> update(counts.copy(youngAdult = count))
            PassengerType.CHILD -> update(counts.copy(child = count))
            PassengerType.INFANT -> update(counts.copy(infant = count))
            // If the row's type is not found, the step returns before checkWarning, so neither the
            // counts nor the warning change.
            null -> return
        }
        checkWarning()
    }

    /**
     * The setters publish rows but never the warning; checkWarning has to be called separately to
     * refresh it.
     */
    private fun update(newCounts: PassengerTypeCount) {
        counts = newCounts
        _availablePassengers.value = rules.buildItems(counts)
    }
}
