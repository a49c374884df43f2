/*
 * A confirmation-page row that fills the booking outcome layout from three values. The title reads
 * as a confirmation only for BOOKING_CONFIRMED; every other outcome shows the error title. The
 * reference line and the error-code line each appear only in their own case, and only when their
 * value is present.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ba.mobile.R;
import com.ba.mobile.enums.BookingOutcomeEnum;

/**
 * The outcome of a booking on the older flow's confirmation page: confirmed with its booking
 * reference, or an error, with the payment's error code when the payment gave one.
 */
public class BookingOutcomeRow extends RowItem {

    public final BookingOutcomeEnum outcome;
    public final String bookingReference;
    public final String paymentErrorCode;

    public BookingOutcomeRow(Context context, BookingOutcomeEnum outcome, String bookingReference, String paymentErrorCode) {
        super(context);
        this.outcome = outcome;
        this.bookingReference = bookingReference;
        this.paymentErrorCode = paymentErrorCode;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.nfs_booking_outcome_row;
    }

    @Override
    public void bindView(View view) {
        boolean confirmed = outcome == BookingOutcomeEnum.BOOKING_CONFIRMED;
        TextView title = view.findViewById(R.id.bookingOutcomeTitle);
        TextView reference = view.findViewById(R.id.bookingOutcomeReference);
        TextView errorCode = view.findViewById(R.id.bookingOutcomeErrorCode);
        title.setText(confirmed ? R.string.fs_confirmation : R.string.fs_booking_error);
        boolean hasReference = confirmed && bookingReference != null;
        // Visibility is set on every bind, in both directions, so a view bound before keeps no
        // line from an earlier row.
        reference.setVisibility(hasReference ? View.VISIBLE : View.GONE);
        if (hasReference) {
            // The line is built from a template that takes the label text and then the reference.
            reference.setText(context.getString(R.string.nfs_rows_booking_reference,
                    context.getString(R.string.fs_booking_reference), bookingReference));
        }
        // A confirmed booking never shows an error code, even when one was passed.
        boolean hasErrorCode = !confirmed && paymentErrorCode != null;
        errorCode.setVisibility(hasErrorCode ? View.VISIBLE : View.GONE);
        if (hasErrorCode) {
            errorCode.setText(context.getString(R.string.nfs_rows_error_code, paymentErrorCode));
        }
    }
}
