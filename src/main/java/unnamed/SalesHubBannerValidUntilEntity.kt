/*
 * Room table row recording when a banner expires, with the request it came from.
 */
package unnamed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ba.mobile.saleshub.banner.data.network.request.SalesHubBannerRequest

/**
 * An id of 0 lets Room generate the key on insert. Storing request as a column needs a Room type
 * converter.
 */
@Entity(tableName = "sales_hub_banner_valid_until")
data class SalesHubBannerValidUntilEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Long = 0,
    @ColumnInfo(name = "banner_id")
    val bannerId: Long? = null,
    @ColumnInfo(name = "valid_until")
    val validUntil: Long,
    @ColumnInfo(name = "request")
    val request: SalesHubBannerRequest
)
