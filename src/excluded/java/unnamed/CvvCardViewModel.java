/*
 * Keeps the state of a card form (card number config, expiry and CVV inputs, transaction figures)
 * and publishes changes through LiveData fields. The constructor reads the tokenization registry.
 * With a CVV-only card it posts that card, sets the CVV length from the card's type and prefills
 * the expiry; otherwise it asks for focus on the card number field. refreshDccState clears the
 * inputs when the card number changes, and buildCard turns the validated inputs into a Card posted
 * on cardResult.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import ch.datatrans.payment.api.tokenization.PCIPTokenization;
import ch.datatrans.payment.api.tokenization.PCIPTokenizationRegistry;
import ch.datatrans.payment.paymentmethods.Card;
import ch.datatrans.payment.paymentmethods.CardExpiryDate;
import ch.datatrans.payment.paymentmethods.CvvOnlyCard;
import ch.datatrans.payment.paymentmethods.PaymentMethodType;

import java.util.List;

public final class CvvCardViewModel extends ViewModel {

    public String inputText;
    public List items = ListDefaults.emptyList();
    public final CreditCardCvvModel cvvModel = new CreditCardCvvModel();
    public final ExpiryInput expiryInput = new ExpiryInput();
    public final TransactionInfo transactionInfo = new TransactionInfo();
    public SessionParams sessionParams = SessionParamsFactory.create();
    public ParsedText cardConfig;
    public String currentAlias;
    public final MutableLiveData cvvLengthOptions;
    public final MutableLiveData cardNumberState;
    public final MutableLiveData cvvLengthState;
    public final MutableLiveData cvvVisibleState;
    public final MutableLiveData expiryState;
    public final ContinuationJob focusedField;
    public final MutableLiveData cardResult;
    public final MutableLiveData cvvState;
    public final MutableLiveData cvvOnlyCard;
    public final MutableLiveData loadingState;
    public final ContinuationJob navigationEvent;
    public final PCIPTokenization tokenization;

    /**
     * Throws IllegalStateException unless both expiry and CVV pass validation; the payment method
     * type in cardConfig must also be non-null.
     */
    public final void buildCard() {
        MutableLiveData mutableLiveData = this.cardResult;
        if (!this.expiryInput.isValid() || !this.cvvModel.isCvvValid()) {
            throw new IllegalStateException("Check failed.");
        }
        ParsedText parsedText = this.cardConfig;
        PaymentMethodType paymentMethodType = parsedText.details.paymentMethodType;
        NullChecks.checkNotNull(paymentMethodType);
        String cardNumber = parsedText.cardNumber;
        ExpiryInput expiryInput = this.expiryInput;
        Integer parseIntOrNull = null;
        String value = expiryInput.value;
        // The month is the first two characters, so "0827" gives 8; a value shorter than two
        // characters leaves it null and the next check throws.
        Integer parseIntOrNull2 = value.length() >= 2 ? NumberParsingKt.parseIntOrNull(StringSlicesKt.takeFirstChars(value, 2)) : null;
        NullChecks.checkNotNull(parseIntOrNull2);
        int month = parseIntOrNull2.intValue();
        String value2 = expiryInput.value;
        // The year comes from the last two characters only when the value has exactly four, so
        // "0827" gives 27 and any other length fails the check below.
        if (value2.length() == 4) {
            parseIntOrNull = NumberParsingKt.parseIntOrNull(StringSlicesKt.takeLastChars(value2, 2));
        }
        NullChecks.checkNotNull(parseIntOrNull);
        CardExpiryDate cardExpiryDate = new CardExpiryDate(month, parseIntOrNull.intValue());
        String cvv = this.cvvModel.cvv;
        mutableLiveData.postValue(new Card(paymentMethodType, cardNumber, cardExpiryDate, cvv, null, 16, null));
    }

    /**
     * A length of 0 posts false to cvvVisibleState, while a length of 3 posts 3 and true.
     */
    public final void setCvvLength(int cvvLength) {
        this.cvvModel.cvvLength = cvvLength;
        this.cvvLengthState.postValue(Integer.valueOf(cvvLength));
        this.cvvVisibleState.postValue(Boolean.valueOf(cvvLength > 0));
    }

    /**
     * Inputs and transaction figures are reset only when cardConfig's card number differs from
     * currentAlias, so repeated calls for the same card keep what was typed; the coroutine
     * launches on every call.
     */
    public final void refreshDccState(boolean visible) {
        if (!NullChecks.areEqual(this.cardConfig.cardNumber, this.currentAlias)) {
            this.currentAlias = this.cardConfig.cardNumber;
            CreditCardCvvModel creditCardCvvModel = this.cvvModel;
            creditCardCvvModel.cvvNotNeeded = false;
            String str = "";
            NullChecks.checkParameterNotNull("", "<set-?>");
            creditCardCvvModel.cvv = "";
            ExpiryInput expiryInput = this.expiryInput;
            expiryInput.getClass();
            NullChecks.checkParameterNotNull(str, "<set-?>");
            expiryInput.value = str;
            TransactionInfo transactionInfo = this.transactionInfo;
            transactionInfo.currencyCode = str;
            transactionInfo.formattedAmount = str;
            transactionInfo.amountValue = -1L;
            transactionInfo.exchangeRate = str;
            transactionInfo.markup = str;
            transactionInfo.dccStatus = DependencyStatus.NOT_NEEDED;
            transactionInfo.accepted = false;
        }
        // The update runs in viewModelScope, so it is cancelled when the view model is cleared.
        CoroutineBuildersKt.launch(ViewModelKt.getViewModelScope(this), AnimationSpecs.getDefaultSpec(), null, new CvvDateVisibilityUpdate(visible, this, null), 2, null);
    }

    /**
     * True only when the registry supplied a tokenization and that tokenization holds a CVV-only
     * card.
     */
    public final boolean hasCvvOnlyCard() {
        PCIPTokenization tokenization = this.tokenization;
        return (tokenization != null ? tokenization.getCvvOnlyCard$lib_release() : null) != null;
    }

    public CvvCardViewModel() {
        // reads the static defaults so that their classes are initialised first
        ParsedText defaultText = ParsedText.DEFAULT;
        this.cardConfig = ParsedTextFactory.create();
        this.currentAlias = "";
        int defaultCvvLength = CvvLengths.DEFAULT;
        CvvLengthSetup.init();
        List lengths = ListBuilders.listOf(CvvLengths.DEFAULT);
        this.cvvLengthOptions = new MutableLiveData<>(lengths);
        this.cardNumberState = new MutableLiveData<>();
        this.cvvLengthState = new MutableLiveData<>();
        this.cvvVisibleState = new MutableLiveData<>();
        this.expiryState = new MutableLiveData<>();
        this.focusedField = new ContinuationJob();
        this.cardResult = new MutableLiveData<>();
        this.cvvState = new MutableLiveData<>();
        this.cvvOnlyCard = new MutableLiveData<>();
        this.loadingState = new MutableLiveData<>();
        this.navigationEvent = new ContinuationJob();
        // Assigned before hasCvvOnlyCard runs below, since that method reads this field.
        this.tokenization = PCIPTokenizationRegistry.INSTANCE.getTokenization();
        if (!hasCvvOnlyCard()) {
            this.focusedField.postValue(CardField.CARD_NUMBER);
            return;
        }
        PCIPTokenization tokenization = this.tokenization;
        NullChecks.checkNotNull(tokenization);
        CvvOnlyCard card = tokenization.getCvvOnlyCard$lib_release();
        NullChecks.checkNotNull(card);
        this.cvvOnlyCard.postValue(card);
        setCvvLength(card.getType().getCvvLength$lib_release());
        // buildCard later parses this value as two month characters followed by two year
        // characters.
        this.expiryInput.setValue(card.getExpiryDate().getFormattedMonth() + card.getExpiryDate().getFormattedYear());
    }
}
