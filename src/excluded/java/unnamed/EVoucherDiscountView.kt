/*
 * Renders a confirmation block for applied e-vouchers: a full-width row with a tick icon and a
 * plural-aware "applied" message carrying the amount, then an optional secondary-coloured line for
 * a voucher still to be issued, then a medium spacer. The row merges its children's semantics, so
 * accessibility services treat it as one node, and its FocusRequester lets a caller move focus
 * onto it.
 */
package unnamed

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun EVoucherDiscountView(
  amount: String,
  voucherToBeIssued: String? = null,
  appliedCount: Int = 1,
  requester: FocusRequester = remember {
    FocusRequester()
  },
) {
  val typography = AppTheme.Typography
  Column(
    verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
  ) {
    // focusRequester is placed before focusable so that the requester attaches to this row's focus
    // target.
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .semantics(mergeDescendants = true) {
          applySemantics()
        }
        .focusRequester(requester)
        .focusable(),
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.Start
    ) {
      // No content description because the text beside it carries the meaning; an Unspecified tint
      // draws the drawable in its own colours.
      Icon(
        painter = painterResource(DrawableResources.dl_ic_tick_s),
        contentDescription = null,
        modifier = Modifier.size(20.dp, 18.dp),
        tint = Color.Unspecified
      )
      SpacerSmall()
      // appliedCount picks the plural form (1 gives the singular, 3 the plural), and amount is
      // passed to formatAnnotated.
      Text(
        text = pluralStringResource(StringResources2.vouchers_applied_amount, appliedCount).formatAnnotated(amount),
        textAlign = TextAlign.Start,
        style = typography.textStyle
      )
    }

    // When null, both the spacer and the text are skipped, leaving no extra gap.
    voucherToBeIssued?.let {
      SpacerSmall()
      Text(
        text = stringResource(StringResources.voucher_to_be_issued).formatAnnotated(it),
        textAlign = TextAlign.Start,
        style = typography.textStyle.copy(color = LocalThemeColors.current.content.secondary)
      )
    }
  }
  // This spacer sits outside the Column, so the caller's layout places it after the block.
  SpacerMedium()
}

private fun SemanticsPropertyReceiver.applySemantics() {

}
