/*
 * Handles the outcome of a DCC lookup for a payment session. It clears the session's processing
 * flag and passes the result to the session's dccController, then either posts a dialog event or
 * proceeds with payment. When the status is not NEEDED, payment proceeds directly. For a saved
 * payment method the choice follows the checker's DCCShowMode, and SMART mode decides from the
 * method's usage count and last-use date.
 */
package unnamed;

import ch.datatrans.payment.api.DCCShowMode;
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod;

import java.util.Calendar;
import java.util.Date;

public final class DccResultHandler extends LambdaBase implements PairFunction {
    public final PaymentSessionModel sessionModel;

    public DccResultHandler(PaymentSessionModel paymentSessionModel) {
        super(2);
        this.sessionModel = paymentSessionModel;
    }

    /**
     * Both arguments must be non-null, the first a DccResult and the second a PaymentMode; a wrong
     * type throws ClassCastException. Returns the Unit instance.
     */
    @Override
    public final Object invoke(Object dccResult, Object paymentMode) {
        try {
            DccResult result = (DccResult) dccResult;
            PaymentMode dcc = (PaymentMode) paymentMode;
            NullChecks.checkParameterNotNull(result, "result");
            NullChecks.checkParameterNotNull(dcc, "dccType");
            this.sessionModel.processingState.postValue(Boolean.FALSE);
            this.sessionModel.dccController.applyResult(result);
            PaymentSessionModel paymentSessionModel = this.sessionModel;
            if (paymentSessionModel.dccController.dccStatus == DependencyStatus.NEEDED) {
                // Outside the two saved-payment modes, only CARD_HIDDEN_MODE asks for the dialog;
                // every other mode goes straight to payment.
                if (dcc != PaymentMode.SAVED_PAYMENT && dcc != PaymentMode.SAVED_PAYMENT_HIDDEN_MODE) {
                    if (dcc == PaymentMode.CARD_HIDDEN_MODE) {
                        paymentSessionModel.dccDialogEvent.postValue(UnitValue.INSTANCE);
                    } else {
                        paymentSessionModel.proceedWithPayment();
                    }
                } else {
                    DccShowModeChecker dccShowModeChecker = paymentSessionModel.showModeChecker;
                    SavedPaymentMethod savedMethod = paymentSessionModel.selection.savedMethod;
                    NullChecks.checkNotNull(savedMethod);
                    // The selection must hold a saved method; its alias keys the usage record that
                    // SMART mode reads.
                    String alias = savedMethod.getAlias();
                    dccShowModeChecker.getClass();
                    NullChecks.checkParameterNotNull(alias, "alias");
                    DCCShowMode mode = dccShowModeChecker.mode;
                    boolean showDialog = true;
                    switch (mode) {
                        case ALWAYS:
                            break;
                        case NEVER:
                            showDialog = false;
                            break;
                        case SMART:
                            {
                                // a usage count that is a Fibonacci number (5n^2 + 4 or 5n^2 - 4 is a square) always shows the dialog
                                int count = dccShowModeChecker.getUsage(alias).count;
                                // For count 3, 5*3*3+4 is 49, a square, so the dialog shows; for
                                // count 4, neither 84 nor 76 is a square, so the date rule
                                // decides.
                                int i = count * 5 * count;
                                int i2 = i + 4;
                                int iSqrt = (int) Math.sqrt(i2);
                                if (iSqrt * iSqrt == i2) {
                                    break;
                                }
                                i -= 4;
                                int iSqrt2 = (int) Math.sqrt(i);
                                if (iSqrt2 * iSqrt2 == i) {
                                    break;
                                }
                                // otherwise it is shown once 30 days have passed since the last use
                                Calendar calendar = Calendar.getInstance();
                                Date date = dccShowModeChecker.dateFormat.parse(dccShowModeChecker.getUsage(alias).lastUsedDate);
                                NullChecks.checkNotNull(date);
                                calendar.setTime(date);
                                // Field 5 is Calendar.DAY_OF_MONTH, so 30 days are added to the
                                // last-use date; the dialog shows only when that moment is already
                                // past.
                                calendar.add(5, 30);
                                Calendar calendar2 = Calendar.getInstance();
                                NullChecks.checkExpressionNotNull(calendar2, "getInstance()");
                                showDialog = calendar.before(calendar2);
                                break;
                            }
                        default:
                            // Reached only for a show mode not handled by the cases above.
                            throw new CacheStateException();
                    }
                    if (showDialog) {
                        this.sessionModel.dccDialogEvent.postValue(UnitValue.INSTANCE);
                    } else {
                        this.sessionModel.proceedWithPayment();
                    }
                }
            } else {
                paymentSessionModel.proceedWithPayment();
            }
            return UnitValue.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // rethrows checked exceptions such as the date parsing failure without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
