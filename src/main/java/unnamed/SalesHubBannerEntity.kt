/*
 * Stores a sales hub banner as a Room row in table sales_hub_banner and converts it to a
 * SalesHubBanner domain object. Room generates the id when it is left at 0. toBanner passes all
 * the other fields through, leaving out only the id.
 */
package unnamed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ba.mobile.saleshub.common.domain.model.SalesHubLayout
import java.net.URL
import java.time.ZonedDateTime

@Entity(tableName = "sales_hub_banner")
data class SalesHubBannerEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Long = 0,
    @ColumnInfo(name = "start_date")
    val startDate: ZonedDateTime,
    @ColumnInfo(name = "end_date")
    val endDate: ZonedDateTime?,
    @ColumnInfo(name = "title")
    val title: String,
    @ColumnInfo(name = "description")
    val description: String?,
    @ColumnInfo(name = "cta_text")
    val ctaText: String,
    @ColumnInfo(name = "url")
    val url: String?,
    @ColumnInfo(name = "fallbackSalesPageURL")
    val fallbackSalesPageURL: URL?,
    @ColumnInfo(name = "countdown_days")
    val countdownDays: Int,
    @ColumnInfo(name = "background_image")
    val backgroundImage: URL?,
    @ColumnInfo(name = "layout")
    val layout: SalesHubLayout?,
    @ColumnInfo(name = "countdown_title")
    val countdownTitle: String?
) {
    /**
     * The arguments are positional, so their order must match the SalesHubBanner constructor's
     * parameter order.
     */
    fun toBanner() = SalesHubBanner(
        startDate,
        endDate,
        title,
        description,
        ctaText,
        url,
        fallbackSalesPageURL,
        countdownDays,
        backgroundImage,
        layout,
        countdownTitle
    )
}
