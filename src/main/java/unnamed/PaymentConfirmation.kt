/*
 * Draws the booking confirmation screen from a PaymentViewState: a flight summary bar sits above a
 * scrolling column with the destination header, booking reference, email notes, an optional
 * unsaved-card warning and a home button. PaymentConfirmation supplies the layout, scrolling and
 * back handling, and PaymentConfirmationView emits the content inside it. previewState gives
 * sample data with empty callbacks.
 */
package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

@Composable
fun PaymentConfirmation(uiState: PaymentViewState) {
  Column(modifier = Modifier.fillMaxSize()) {
    FlightSummaryBar(uiState.flightSummary)
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .applyDefaultPadding()
                .verticalScroll(state = rememberScrollState()),
    ) {
      PaymentConfirmationView(uiState)
      // While this screen is shown, back presses call onDone instead of the default back
      // navigation.
      BackHandler { uiState.onDone() }
    }
  }
}

@Composable
fun PaymentConfirmationView(uiState: PaymentViewState) {
  Column(modifier = Modifier.wrapContentHeight()) {
    primaryHeader(
        text = stringResource(R.string.confirmation_destination_header, uiState.destination),
    )
    SpacerMedium()
    Column(modifier = Modifier.wrapContentWidth()) {
      bodyText(text = stringResource(R.string.fs_booking_reference), isBold = false)
      SpacerExtraSmall()
      // The accessibility description is the reference passed through insertZeroWidthSpaces, while
      // the visible text stays unchanged.
      summaryText(
          text = uiState.bookingReference,
          modifier =
              Modifier.semantics { contentDescription = uiState.bookingReference.insertZeroWidthSpaces() },
          isBold = false,
      )
      SpacerExtraSmall()
      bodyText(text = stringResource(R.string.fs_email_confirmation_sent, uiState.email), isBold = false)
      // The eVoucher note appears only when isNotBlankOrNull holds for newEvoucherEmail. If it
      // equals email, the same-email text is shown; otherwise the text names the new address.
      if (uiState.newEvoucherEmail.isNotBlankOrNull()) {
        SpacerExtraSmall()
        if (uiState.newEvoucherEmail.equals(uiState.email)) {
          bodyText(text = stringResource(R.string.confirmation_new_evoucher_same_email), isBold = false)
        } else {
          bodyText(text = stringResource(R.string.confirmation_new_evoucher_different_email_to, uiState.newEvoucherEmail.orEmpty()), isBold = false)
        }
      }
    }
  }
  // These items come after the inner Column, so they are emitted into the caller's layout, which
  // here is the scrolling column.
  SpacerMedium()
  bodyText(
      text = stringResource(R.string.confirmation_comment),
      isBold = false,
  )
  SpacerMedium()
  if (uiState.hasUnsavedCard) {
    ErrorDialog(
        title = stringResource(R.string.confirmation_unsaved_card_warning_title),
        description = stringResource(R.string.confirmation_unsaved_card_warning_description),
    )
    SpacerMedium()
  }
  ButtonPrimary(
    text = stringResource(R.string.fs_confirmation_home_nav),
    modifier = Modifier
      .fillMaxWidth(),
    onClick = { uiState.onHomeClick.invoke() },
  )
  SpacerMedium()
}

/**
 * Sample state for previews; the fields it leaves out fall back to the constructor's defaults.
 */
val previewState =
    PaymentViewState(
        flightSummary =
            FlightSummaryBarState(
                title = R.string.fs_confirmation,
                totalPrice = "£256.98",
                paxNumber = 1,
                onClick = {},
            ),
        destination = "Madrid",
        bookingReference = "PM4YK7",
        email = "sample.traveller@mail.example",
        onDone = {},
        onHomeClick = {},
    )
