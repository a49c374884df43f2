/*
 * Turns passenger counts into PassengerSelectionData rows for a selection UI. Increment and
 * decrement look up the PassengerType by its paxType string and move the count by one only while
 * it stays within that type's bounds. They then rebuild the row so its plus and minus flags match
 * the new count. buildItems rebuilds every row at once, and validationMessage applies rules across
 * types. No state changes between calls, so the methods can be called in any order.
 */
package com.ba.mobile.selling.plan.paxselection

import android.content.res.Resources
import androidx.annotation.PluralsRes
import com.ba.mobile.selling.plan.paxselection.PassengerType.ADULT
import com.ba.mobile.selling.plan.paxselection.PassengerType.CHILD
import com.ba.mobile.selling.plan.paxselection.PassengerType.INFANT
import com.ba.mobile.selling.plan.paxselection.PassengerType.YOUNG_ADULT
import unnamed.PassengerCounter
import unnamed.PassengerSelectionData
import unnamed.PluralResources
import unnamed.StringResources

internal class PassengerCountController(
    private val resources: Resources,
) : PassengerCounter {
    /**
     * Holds every enum entry in declaration order, which fixes the order of the rows returned by
     * buildItems.
     */
    private var passengerTypes = PassengerType.entries.toList()

    /**
     * For example, ADULT at 9 fails 9 < 9, so the count stays 9 and the row has plus disabled and
     * minus enabled.
     */
    override fun incrementCount(passengerType: String?, currentCount: Int): PassengerSelectionData {
        val foundType = PassengerType.findByPaxType(passengerType)
        val updated = if (canIncrement(foundType, currentCount)) {
            currentCount + 1
        } else {
            currentCount
        }
        return buildItem(updated, foundType)
    }

    /**
     * An unknown or null type string gives a null type whose bounds fall back to 0, and the row
     * gets id -1, resource ids -1 and an empty paxType.
     */
    override fun decrementCount(passengerType: String?, currentCount: Int): PassengerSelectionData {
        val foundType = PassengerType.findByPaxType(passengerType)
        val updated = if (canDecrement(foundType, currentCount)) {
            currentCount - 1
        } else {
            currentCount
        }
        return buildItem(updated, foundType)
    }

    // Returns an error message for the given counts, or an empty string when they are valid.
    override fun validationMessage(
        currentAdultCount: Int,
        currentYoungAdultCount: Int,
        currentChildCount: Int,
        currentInfantCount: Int,
    ): String {
        // Infants are checked first, so 2 adults with 3 infants report too many infants even if
        // the total is also over. The total cap counts adults, young adults and children only,
        // against ADULT.maxNumber of 9, so 5+3+2 = 10 fails.
        return when {
            currentInfantCount > currentAdultCount -> resources.getString(StringResources.book_too_many_infants)
            currentAdultCount + currentYoungAdultCount + currentChildCount > ADULT.maxNumber ->
                resources.getString(StringResources.book_too_many_pax)
            else -> ""
        }
    }

    override fun buildItems(
        adultCount: Int,
        youngAdultCount: Int,
        childCount: Int,
        infantCount: Int,
    ): List<PassengerSelectionData> {
        return passengerTypes.map { passengerType ->
            buildItemForType(passengerType, adultCount, youngAdultCount, childCount, infantCount)
        }
    }

    private fun canDecrement(passengerType: PassengerType?, currentCount: Int) =
        currentCount > (passengerType?.minNumber ?: 0)

    private fun canIncrement(passengerType: PassengerType?, currentCount: Int) =
        currentCount < (passengerType?.maxNumber ?: 0)

    @PluralsRes
    private fun getDisplayNameRes(passengerType: PassengerType?) = when (passengerType) {
        null -> -1
        ADULT -> PluralResources.passenger_type_adult
        YOUNG_ADULT -> PluralResources.passenger_type_young_adult
        CHILD -> PluralResources.passenger_type_child
        INFANT -> PluralResources.passenger_type_infant
    }

    /**
     * The flags are derived from the updated count, so a row that has just reached a limit
     * disables the matching button straight away.
     */
    private fun buildItem(
        updatedCount: Int,
        passengerType: PassengerType?,
    ) = PassengerSelectionData(
        id = passengerType?.id?.toLong() ?: -1,
        passengerTypePluralResId = getDisplayNameRes(passengerType),
        passengerTypeDescriptionResId = passengerType?.shortPaxDescId ?: -1,
        passengerType = passengerType?.paxType ?: "",
        count = updatedCount,
        plusEnabled = canIncrement(passengerType, updatedCount),
        minusEnabled = canDecrement(passengerType, updatedCount),
    )

    private fun buildItemForType(
        passengerType: PassengerType,
        adultCount: Int,
        youngAdultCount: Int,
        childCount: Int,
        infantCount: Int,
    ): PassengerSelectionData {
        // This is an exhaustive when over the enum with no else branch, so adding a PassengerType
        // fails to compile here until it is handled.
        return when (passengerType) {
            ADULT -> buildItem(adultCount, passengerType)
            YOUNG_ADULT -> buildItem(youngAdultCount, passengerType)
            CHILD -> buildItem(childCount, passengerType)
            INFANT -> buildItem(infantCount, passengerType)
        }
    }
}
