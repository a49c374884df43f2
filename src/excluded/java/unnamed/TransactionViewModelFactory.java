/*
 * No-argument function that, when invoked, builds a TransactionSheetViewModelFactory from the
 * activity's Application and a TransactionModel obtained through the activity; both are read at
 * invoke time, not at construction.
 */
package unnamed;

import android.app.Application;

import ch.datatrans.payment.bottomsheet.TransactionSheetActivity;

public final class TransactionViewModelFactory extends FunctionBase implements NoArgFunction {
    public final TransactionSheetActivity activity;

    public TransactionViewModelFactory(TransactionSheetActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Application application = this.activity.getApplication();
        NullChecks.checkExpressionValue(application, "application");
        TransactionModel model = activity.i().p.a();
        return new TransactionSheetViewModelFactory(application, model);
    }
}
