/*
 * Enumerates the four passenger categories, each carrying a numeric id, string resource ids,
 * per-type count bounds and the paxType string that callers use as a lookup key. The enum is
 * Parcelable, so a value can be passed in a Bundle or Intent.
 */
package com.ba.mobile.selling.plan.paxselection

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize
import unnamed.StringResources

@Parcelize
enum class PassengerType(
    val id: Int,
    @StringRes val displayNameId: Int,
    val minNumber: Int,
    val maxNumber: Int,
    @StringRes val shortPaxDescId: Int,
    @StringRes val fullPaxDescId: Int,
    val paxType: String
) : Parcelable {
    /**
     * A minimum of 1 keeps at least one adult, and the maximum of 9 also serves the controller as
     * the cap on adults, young adults and children together.
     */
    ADULT(
        id = 0,
        displayNameId = StringResources.passenger_type_adult,
        minNumber = 1,
        maxNumber = 9,
        shortPaxDescId = StringResources.fs_adult_description,
        fullPaxDescId = StringResources.fs_adult_full_description,
        paxType = "Adult"
    ),
    YOUNG_ADULT(
        id = 1,
        displayNameId = StringResources.passenger_type_young_adult,
        minNumber = 0,
        maxNumber = 8,
        shortPaxDescId = StringResources.fs_young_adult_description,
        fullPaxDescId = StringResources.fs_young_adult_full_description,
        paxType = "Young adult"
    ),
    CHILD(
        id = 2,
        displayNameId = StringResources.passenger_type_child,
        minNumber = 0,
        maxNumber = 8,
        shortPaxDescId = StringResources.fs_child_description,
        fullPaxDescId = StringResources.fs_child_full_description,
        paxType = "Child"
    ),
    INFANT(
        id = 3,
        displayNameId = StringResources.passenger_type_infant,
        minNumber = 0,
        maxNumber = 8,
        shortPaxDescId = StringResources.fs_infant_description,
        fullPaxDescId = StringResources.fs_infant_full_description,
        paxType = "Infant"
    );
    companion object {
        /**
         * Matches paxType exactly and case-sensitively, and returns null for null or any unmatched
         * string, such as "adult".
         */
        fun findByPaxType(value: String?): PassengerType? {
            return entries.find { it.paxType == value }
        }
    }
}
