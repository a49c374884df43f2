package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ba.mobile.R
import com.ba.mobile.enums.MembershipEnum
import unnamed.LoyaltyStatementViewModel.LoyaltyItem.LoyaltyStatementItem

/**
 * The rows of the loyalty statement list: one transaction (its day, description and the Avios and
 * tier points it counted) and the month header above each month's transactions, in the member's
 * tier colour.
 */
object LoyaltyStatementComponents {

    /** position numbers the statement rows from 1 (headers are not counted). */
    @Composable
    fun displayLoyaltyStatement(position: Int, item: LoyaltyStatementItem, membershipType: MembershipEnum) {
        val transaction = item.transaction
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .testTag("loyaltyStatementItem$position"),
        ) {
            SmallPrint(text = transaction.day, withPadding = false)
            BodyText(text = transaction.description, withPadding = false)
            SummaryText(
                text = "${transaction.aviosCount} ${stringResource(R.string.avios)}  " +
                    "${transaction.tierCount} ${stringResource(R.string.acc_tier_points)}",
                withPadding = false,
                color = colorResource(membershipType.colorResource),
            )
        }
    }
}

/** The month header of the loyalty statement, on the member's tier colour. */
@Composable
fun displaySeparator(date: String, membershipType: MembershipEnum) {
    SummaryText(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(membershipType.colorResource))
            .padding(horizontal = 16.dp, vertical = 8.dp),
        text = date,
        withPadding = false,
        color = LocalThemeColors.current.text.white,
    )
}
