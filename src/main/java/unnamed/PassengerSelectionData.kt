/*
 * Row state for one passenger type: plural label and description resource IDs, current count, and
 * plus/minus enabled flags.
 */
package unnamed

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

data class PassengerSelectionData(
    val id: Long,
    @PluralsRes val passengerTypePluralResId: Int,
    @StringRes val passengerTypeDescriptionResId: Int,
    val passengerType: String,
    val count: Int,
    val plusEnabled: Boolean,
    val minusEnabled: Boolean,
)
