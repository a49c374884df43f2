/*
 * Offers two card-scanning routes to a payment form: a card.io scanner started through an activity
 * launcher, and Google Pay card recognition started through an intent sender. The constructor
 * registers both launchers on the listener's fragment. registerForActivityResult has to be called
 * early in that fragment's lifecycle, so the helper must be built then. scanAvailable is posted as
 * true when recognition is available and otherwise falls back to card.io support. Results from
 * either route are pushed into the listener, cast to CardForm.ScanHandler, as a card number and,
 * when valid, an expiry month and year.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.wallet.CreditCardExpirationDate;
import com.google.android.gms.wallet.PaymentCardRecognitionIntentRequest;
import com.google.android.gms.wallet.PaymentCardRecognitionResult;

import io.card.payment.CreditCard;

import java.util.Calendar;

public final class CardScanHelper {
	public final ActivityResultLauncher cardIoLauncher;
	public final ActivityResultLauncher recognitionLauncher;
	public final CoroutineScope scope;
	public final CardScanListener listener;
	public final boolean allowScan;
	public final boolean cardIoSupported;
	/**
	 * Tells the UI whether any scan route can be offered. It is written with postValue, so it can
	 * be updated from a background thread.
	 */
	public final MutableLiveData scanAvailable;
	/**
	 * setRecognitionAvailable updates this flag and scanAvailable together. Writing the field
	 * directly leaves scanAvailable stale.
	 */
	public boolean recognitionAvailable;
	public IntentSender recognitionIntentSender;

	public CardScanHelper(CoroutineScope scope, CardScanListener listener, boolean allowScan) {
		Intrinsics.checkNotNullParameter(scope, "scope");
		Intrinsics.checkNotNullParameter(listener, "listener");
		this.scope = scope;
		this.listener = listener;
		this.allowScan = allowScan;
		this.cardIoSupported = (CardScanFeatures.isCardIoSupported());
		this.scanAvailable = new MutableLiveData();
		// The listener must also be a CardForm.ScanHandler. Any other listener fails here with a
		// ClassCastException.
		CardForm.ScanHandler handler = (CardForm.ScanHandler) listener;

		ActivityResultLauncher registerForActivityResult = handler.getFragment().registerForActivityResult(
				new ActivityResultContracts.StartActivityForResult(),
				result -> onCardIoResult(this, result));
		Intrinsics.checkNotNullExpressionValue(registerForActivityResult, "listener.fragment.regist…dateCardIoData(it)\n\t\t}\n\t}");
		this.cardIoLauncher = registerForActivityResult;

		ActivityResultLauncher registerForActivityResult2 = handler.getFragment().registerForActivityResult(
				new ActivityResultContracts.StartIntentSenderForResult(),
				result -> onCardRecognitionResult(this, result));
		Intrinsics.checkNotNullExpressionValue(registerForActivityResult2, "listener.fragment.regist…glePayValidation()\n\t\t}\n\t}");
		this.recognitionLauncher = registerForActivityResult2;
		// This first value reflects only card.io; checkCardRecognition may replace it once
		// recognition has been checked.
		this.scanAvailable.postValue(CardScanFeatures.isCardIoSupported());
		checkCardRecognition();
	}

	/**
	 * When the cardRecognitionEnabled flag is true, starts a CardRecognitionCheck coroutine in
	 * scope with the default recognition request. Otherwise it marks recognition unavailable at
	 * once. The flag's value must be non-null, because it is unboxed directly.
	 */
	public final void checkCardRecognition() {
		Object value = CardScanFeatures.cardRecognitionEnabled.getValue();
		Boolean bool = (Boolean) value;
		if (bool.booleanValue()) {
			PaymentCardRecognitionIntentRequest request = PaymentCardRecognitionIntentRequest.getDefaultInstance();
			Intrinsics.checkNotNullExpressionValue(request, "getDefaultInstance()");
			CoroutineLauncher.start(this.scope, null, null, new CardRecognitionCheck(this, request, null), 3, null);
			return;
		}
		setRecognitionAvailable(false);
	}

	/**
	 * Reads the scanned CreditCard from the result intent's scan extra. The result code is not
	 * checked, so a result with no data or no extra is simply ignored. The number is always passed
	 * on; the expiry is passed only when card.io reports it valid.
	 */
	public static void onCardIoResult(CardScanHelper cardScanHelper, ActivityResult result) {
		Intrinsics.checkNotNullParameter(cardScanHelper, "");
		Intent data = result.getData();
		CreditCard creditCard = data != null ? (CreditCard) data.getParcelableExtra("io.card.payment.scanResult") : null;
		CreditCard scannedCard = creditCard instanceof CreditCard ? creditCard : null;
		if (scannedCard != null) {
			CardForm.ScanHandler handler = (CardForm.ScanHandler) cardScanHelper.listener;
			handler.setCardNumber(scannedCard.cardNumber, true);
			if (scannedCard.isExpiryValid()) {
				handler.setExpiryDate(scannedCard.expiryMonth, scannedCard.expiryYear);
			}
		}
	}

	/**
	 * A result code of -1 is Activity.RESULT_OK. On OK with a parsed result, the PAN is always
	 * set, and the expiry is set only if its month is 1 to 12 and it is not in the past. Any other
	 * result code re-runs checkCardRecognition to refresh availability.
	 */
	public static void onCardRecognitionResult(CardScanHelper cardScanHelper, ActivityResult result) {
		Intrinsics.checkNotNullParameter(cardScanHelper, "");
		if (result.getResultCode() == -1) {
			Intent data = result.getData();
			PaymentCardRecognitionResult fromIntent = data != null ? PaymentCardRecognitionResult.getFromIntent(data) : null;
			if (fromIntent != null) {
				CardForm.ScanHandler handler = (CardForm.ScanHandler) cardScanHelper.listener;
				handler.setCardNumber(fromIntent.getPan(), true);
				CreditCardExpirationDate creditCardExpirationDate = fromIntent.getCreditCardExpirationDate();
				if (creditCardExpirationDate != null && creditCardExpirationDate.getMonth() >= 1
						&& 12 >= creditCardExpirationDate.getMonth()) {
					Calendar calendar = Calendar.getInstance();
					int currentYear = calendar.get(Calendar.YEAR);
					// Calendar.MONTH counts from zero, so adding 1 makes it comparable with the
					// card's 1-to-12 month.
					int currentMonth = calendar.get(Calendar.MONTH) + 1;
					// Only take over an expiry date that has not passed yet
					if (creditCardExpirationDate.getYear() >= currentYear
							&& (creditCardExpirationDate.getYear() != currentYear
							|| creditCardExpirationDate.getMonth() >= currentMonth)
							&& creditCardExpirationDate.getYear() >= currentYear) {
						// Example: with current month 3 of year Y, month 2 of Y is dropped, while
						// month 3 of Y and month 1 of Y+1 are passed on.
						handler.setExpiryDate(creditCardExpirationDate.getMonth(), creditCardExpirationDate.getYear());
					}
				}
				return;
			}
			return;
		}
		cardScanHelper.checkCardRecognition();
	}

	/**
	 * Example: available=false with card.io supported posts true; available=false without card.io
	 * posts false.
	 */
	public final void setRecognitionAvailable(boolean available) {
		this.recognitionAvailable = available;
		MutableLiveData mutableLiveData = this.scanAvailable;
		boolean value = available;
		if (!value) {
			value = CardScanFeatures.isCardIoSupported();
		}
		mutableLiveData.postValue(value);
	}
}
