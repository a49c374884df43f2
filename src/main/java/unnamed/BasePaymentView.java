package unnamed;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * One part of the older payment form: it names its layout and view type, makes and binds its view
 * holder, checks its fields into a list of errors and hands what is chosen to the presenter.
 */
public abstract class BasePaymentView {

    protected final Context context;
    protected final PaymentPresenter presenter;

    protected BasePaymentView(Context context, PaymentPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    public abstract int getViewType();

    public abstract int getLayoutId();

    public abstract Object createViewHolder(View view);

    public abstract void bindView(View destView, int position);

    /** Adds the errors of the required fields to the list; true when there are none. */
    public abstract boolean validate(List<String> invalidFields);

    /** Adds the errors of the optional fields that are filled in; true when there are none. */
    public abstract boolean validateOptional(List<String> invalidFields);
}
