/*
 * Shows a payment screen for editing a stored card or entering a new one, then submits it as the
 * booking payment. newInstance puts the card into the fragment arguments. setupViews reads it
 * back, or builds a new card whose billing address comes from the current customer, and then hands
 * over to the base setup. buildRows places a CardFormItem, which shares paymentMethod and the
 * numeric keyboard made in initRows, among the other list rows. submitForm checks every row for
 * empty fields and then for invalid ones, and either passes paymentMethod to the host or shows an
 * alert; onStop releases the card form.
 */
package com.ba.mobile.activity.book.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.mobile.R;
import com.ba.mobile.activity.book.NFSPaymentActivity;
import com.ba.mobile.connect.json.nfs.customerdetails.GeographicalAddress;
import com.ba.mobile.connect.json.nfs.paymentoptions.PaymentCard;
import com.ba.mobile.connect.json.nfs.paymentoptions.PaymentCardDetails;
import com.ba.mobile.connect.json.nfs.paymentoptions.StoredPaymentMethod;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.ModalTypeEnum;
import com.ba.mobile.enums.PassengerTypeEnum;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import unnamed.ResourceHelper;
import unnamed.AlertDialogHelper;
import unnamed.PaymentCardManager;
import unnamed.NumericKeyboardHelper;
import unnamed.ValidatableItem;
import unnamed.AgreeAndPayItem;
import unnamed.PaymentMethodListItem;
import unnamed.PassengerListItem;
import unnamed.ModalInfoItem;
import unnamed.CardFormItem;
import unnamed.ContextDataKey;
import unnamed.AnalyticsTracker;

public class NFSAddOrEditCardFragment extends NFSListBaseFragment {
	/**
	 * The card being edited or created; CardFormItem gets this same object, and submitForm passes
	 * it to the host.
	 */
	private StoredPaymentMethod paymentMethod;
	/**
	 * Card type definition looked up for an existing card; it stays null for a new card.
	 */
	private PaymentCard paymentCard;
	private GeographicalAddress address;
	private CardFormItem cardForm;

	/**
	 * Stored payment methods taken from the activity's payment options and shown in the
	 * PaymentMethodListItem row.
	 */
	List<StoredPaymentMethod> paymentMethods;

	NumericKeyboardHelper numericKeyboard;

	/**
	 * A null argument is what later makes setupViews create a new card instead of editing one.
	 */
	public static NFSAddOrEditCardFragment newInstance(StoredPaymentMethod scard) {
		NFSAddOrEditCardFragment f = new NFSAddOrEditCardFragment();
		Bundle b = new Bundle();
		b.putSerializable(IntentExtraEnum.FS_PAYMENT_CARD.key, scard);
		f.setArguments(b);
		return f;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

		View vPage = inflater.inflate(R.layout.nfs_list_fragment, container, false);
		return vPage;
	}

	@Override
	protected void setupViews() {

		paymentMethod = (StoredPaymentMethod) getArguments().getSerializable(IntentExtraEnum.FS_PAYMENT_CARD.key);
		// No card in the arguments, so a blank card with empty details is created and marked as
		// new.
		if (paymentMethod == null) {
			paymentMethod = new StoredPaymentMethod();
			paymentMethod.setPaymentCardDetails(new PaymentCardDetails());

			// With no customer loaded, a fresh empty address is used, so the billing address is
			// never null.
			address = PaymentCardManager.getInstance().getCustomer() != null ? PaymentCardManager.getInstance().getCustomer().getContactDetails().getAddress() : new GeographicalAddress();
			paymentMethod.getPaymentCardDetails().setBillingAddress(address);
			paymentMethod.setNewCard(true);

		} else {

			// A stored card of another customer keeps no address
			if (PaymentCardManager.getInstance().getCustomer() != null && !PaymentCardManager.getInstance().getCurrentCustomerId().equals(PaymentCardManager.getInstance().getSavedCustomerId())) {
				// Only the address is replaced; the other card details are kept.
				paymentMethod.getPaymentCardDetails().setBillingAddress(new GeographicalAddress());
			}

			// The card type read here picks the card definition that is passed to the form in
			// buildRows.
			paymentCard = PaymentCardManager.getInstance().getPaymentCard(paymentMethod.getPaymentCardDetails().getCardType());

		}

		paymentMethods = ((NFSPaymentActivity) getActivity()).getPaymentOptions().getStoredPaymentMethods();

		// Runs last, so paymentMethod, paymentCard and paymentMethods, which buildRows reads, are
		// already set.
		super.setupViews();
	}

	@Override
	protected void initRows() {
		// buildRows passes this helper to CardFormItem, so it has to exist before the rows are
		// built.
		numericKeyboard = new NumericKeyboardHelper(getActivity(), listView, R.id.keyboardview, R.xml.nfs_numeric_keyboard_buttons);
	}

	@Override
	protected void buildRows() {

		cardForm = new CardFormItem(getActivity(), host, paymentCard, paymentMethod, true, numericKeyboard);
		((NFSPaymentActivity) getActivity()).getContinueButton().setVisibility(View.GONE);
		// Clearing first means a rebuild replaces the rows instead of adding a second set.
		rowItems.clear();
		rowItems.add(new PassengerListItem(getActivity(), PassengerTypeEnum.ALL, host));
		rowItems.add(new PaymentMethodListItem(getActivity(), host, true, paymentMethods));
		rowItems.add(cardForm);
		rowItems.add(new ModalInfoItem(getActivity(), host, ModalTypeEnum.IMPORTANT_INFO, false));
		rowItems.add(new ModalInfoItem(getActivity(), host, ModalTypeEnum.FORBIDDEN_ARTICLES, false));
		rowItems.add(new ModalInfoItem(getActivity(), host, ModalTypeEnum.TERMS_AND_CONDITIONS, false));
		rowItems.add(new AgreeAndPayItem(getActivity(), host, getString(R.string.fs_agree_pay)));
	}

	@Override
	protected void loadData() {
		AnalyticsTracker.trackEvent(ContextDataKey.NFS_ADD_PAYMENT_CARD_SCREEN_SHOWN);
	}

	@Override
	public void submitForm() {
		super.submitForm();
		List<String> errors = new ArrayList<String>();

		// Checks for empty fields first; the invalid-field check runs only when nothing is empty.
		if (validate(false, errors)) {
			for (ValidatableItem item : rowItems)
				item.collectInvalidFields(errors);

			if (errors.size() == 0) {
				host.submitPayment(paymentMethod);

				AnalyticsTracker.trackEventWithValue(ContextDataKey.NFS_AGREE_AND_PAY_ADD_CARD_CLICKED, 1);

			} else if (errors.size() < 4) {
				AlertDialogHelper.showAlert(getActivity(), getString(R.string.fs_check_fields_error), StringUtils.join(errors, "\n"));
			} else {
				AlertDialogHelper.showAlert(getActivity(), null, getString(R.string.fs_check_fields_generic_error));
			}
		} else {
			// A missing card type gets its own prompt in place of the list of empty fields.
			if (errors.contains(ResourceHelper.getString(R.string.fs_card_type))) {
				AlertDialogHelper.showAlert(getActivity(), ResourceHelper.getString(R.string.fs_please_select), ResourceHelper.getString(R.string.fs_card_type));
			} else {
				if (errors.size() < 4) {
					AlertDialogHelper.showAlert(getActivity(), getString(R.string.fs_empty_fields_error), StringUtils.join(errors, "\n"));
				} else
					AlertDialogHelper.showAlert(getActivity(), null, getString(R.string.fs_missing_fields_generic_error));

			}
		}

	}

	@Override
	public void onStop() {
		super.onStop();
		// Frees the card form each time the fragment stops; buildRows creates it.
		cardForm.release();
	}

	@Override
	public boolean validate(boolean validateEmpty, List<String> errors) {
		// A null list is replaced with a local one; the caller then sees only the boolean.
		if (errors == null)
			errors = new ArrayList<String>();

		// Rows are asked for empty fields only while the fragment is attached to an activity.
		if (getActivity() != null) {
			for (ValidatableItem item : rowItems)
				item.collectEmptyFields(errors);
		}

		super.validate(validateEmpty, errors);
		// Messages already in a passed-in list also count as failure, so callers pass a new list.
		return (errors.size() == 0);
	}

	public NumericKeyboardHelper getKeyboard() {
		return numericKeyboard;
	}
}
