/*
 * Lets Room store a SalesHubLayout as its enum ordinal and read it back, passing null through.
 */
package unnamed

import androidx.room.TypeConverter

import com.ba.mobile.saleshub.common.domain.model.SalesHubLayout

class SalesHubLayoutConverter {
    @TypeConverter
    fun fromLayout(value: SalesHubLayout?): Int? {
        return value?.ordinal
    }

    @TypeConverter
    fun toLayout(value: Int?): SalesHubLayout? {
        // Reordering the enum changes what stored ordinals mean, and an out-of-range value throws.
        return value?.let { SalesHubLayout.values()[it] }
    }
}
