/*
 * Shows a payment item made of a card-details section and a billing-address section, both filled
 * from the stored payment method. createViewHolder binds the child views and keeps the container,
 * then bindView takes that holder from the view tag and sets up both sections. Validation,
 * completeness checks and card updates are passed to the bound children. Until bindView has run,
 * these give a fixed answer or do nothing.
 */
package com.ba.mobile.ui.view;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ba.mobile.R;
import com.ba.mobile.connect.json.nfs.paymentoptions.PaymentCard;
import com.ba.mobile.connect.json.nfs.paymentoptions.StoredPaymentMethod;
import com.ba.mobile.enums.PaymentFlowEnum;

import io.card.payment.CreditCard;

import java.util.List;

import unnamed.BaseItemView;
import unnamed.CardListener;
import unnamed.ViewModel;

public class PaymentDetailView extends BaseItemView {

    /**
     * Container given to createViewHolder and returned by getView, so it is null until a holder is
     * created.
     */
    private View view;

    static class ViewHolder {

        @BindView(R.id.payment_card_detail)
        PaymentCardDetailsCustomView paymentCardDetail;

        @BindView(R.id.payment_address_detail)
        FullPaymentBillingAddressCustom paymentAddressDetail;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private PaymentCard paymentCard;

    private StoredPaymentMethod storedPaymentMethod;

    private ViewHolder viewHolder;

    /**
     * When false, the card section is hidden and only the address section is set up, and this flag
     * is passed on to it.
     */
    private boolean showCardDetails;

    private CardListener cardListener;

    private PaymentFlowEnum paymentFlow;

    public PaymentDetailView(Context context, ViewModel viewModel, PaymentCard paymentCard,
                             StoredPaymentMethod storedPaymentMethod, boolean showCardDetails,
                             CardListener cardListener, PaymentFlowEnum paymentFlow) {
        super(context, viewModel);
        this.paymentCard = paymentCard;
        this.storedPaymentMethod = storedPaymentMethod;
        this.showCardDetails = showCardDetails;
        this.cardListener = cardListener;
        this.paymentFlow = paymentFlow;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_payment_detail;
    }

    @Override
    public boolean validate(List<String> errors) {
        // Nothing bound yet counts as valid
        boolean isValid = true;
        if (viewHolder != null) {
            viewHolder.paymentCardDetail.validate(errors);
            viewHolder.paymentAddressDetail.validate(errors);
            // The result looks at the whole list, so errors the caller added beforehand also make
            // this false, and each child appends its own messages to the same list.
            isValid = errors.size() == 0;
        }
        return isValid;
    }

    @Override
    public boolean checkComplete(List<String> errors) {
        // Nothing bound yet counts as incomplete
        boolean isValid = false;
        // Both children are checked, so missing fields from both sections are reported together.
        if (viewHolder != null) {
            viewHolder.paymentCardDetail.checkComplete(errors);
            viewHolder.paymentAddressDetail.checkComplete(errors);
            isValid = errors.size() == 0;

        }
        return isValid;
    }

    @Override
    public Object createViewHolder(View container) {
        ViewHolder holder = new ViewHolder(container);
        this.view = container;
        return holder;
    }

    @Override
    public void bindView(View view, int newViewPosition) {
        // The tag must hold the ViewHolder made by createViewHolder or this cast fails, and
        // storing it here is what lets validate and the card methods act.
        viewHolder = (ViewHolder) view.getTag();
        if (showCardDetails) {
            viewHolder.paymentCardDetail.setup(context, paymentCard, storedPaymentMethod, true, cardListener);
        } else {
            viewHolder.paymentCardDetail.setVisibility(View.GONE);
        }
        // storedPaymentMethod is read even when the card section is hidden, so it must not be null
        // here.
        viewHolder.paymentAddressDetail.setup(context, storedPaymentMethod.getBillingAddress(), showCardDetails, paymentFlow);
    }

    public void clearCardDetails() {
        // Ignored until bindView has stored a holder.
        if (viewHolder != null) {
            viewHolder.paymentCardDetail.clearCardDetails();
        }
    }

    public void setCreditCard(CreditCard creditCard) {
        if (viewHolder != null) {
            viewHolder.paymentCardDetail.setCreditCard(creditCard);
        }
    }

    @Override
    public int getViewType() {
        // This is the enum's ordinal, so reordering ViewType changes the number returned.
        return ViewType.PAYMENT_DETAIL_VIEW.ordinal();
    }

    @Override
    public View getView() {
        return view;
    }
}
