/*
 * Stores a recent-searches result as a Room row and turns it back into a timestamped cached UI
 * result. The variant is chosen by the stored result string.
 */
package unnamed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ba.mobile.selling.recentsearches.data.database.entity.CustomerSearchJson
import java.time.Instant

/**
 * The id defaults to 1, so saved entities share that key unless another id is given.
 */
@Entity(tableName = "recent_searches")
data class CustomerSearchEntity(
    @PrimaryKey @ColumnInfo(name = "id")
    val id: Int = 1,
    @ColumnInfo(name = "timestamp")
    val timestamp: Instant,
    @ColumnInfo(name = "response")
    val response: List<CustomerSearchJson>,
    @ColumnInfo(name = "result")
    val resultType: String,
) {
    fun toUiState(): CachedValue<RecentSearchesResult> {
        return when (resultType) {
            "Enabled" -> {
                CachedValue(
                    timestamp,
                    RecentSearchesResult.Enabled(response.map { it.toDomain() })
                )
            }

            "UserDisabled" -> {
                CachedValue(
                    timestamp,
                    RecentSearchesResult.Disabled
                )
            }

            else -> {
                // Any other string ends here instead of falling back to a default result,
                // including an empty string or one with different casing.
                throw IllegalStateException("Unknown resultType")
            }
        }
    }
}
