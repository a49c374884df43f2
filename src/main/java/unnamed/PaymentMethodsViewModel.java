/*
 * Turns an ordered list of payment method types into picker items, and passes picks and removals
 * to the shared transaction model. In buildItems, the large Google Pay button, when enabled and no
 * saved method is chosen, moves to the front or the back. Each other non-card method becomes one
 * item, while Boncard expands to one item per card type. All card types share one entry, placed
 * where the first card was listed. Picks and removals change the model and then set the screen
 * events to null.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import ch.datatrans.payment.R;
import ch.datatrans.payment.paymentmethods.GooglePayConfig;
import ch.datatrans.payment.paymentmethods.PaymentMethodType;
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod;
import ch.datatrans.payment.paymentmethods.boncard.BoncardConfig;
import ch.datatrans.payment.paymentmethods.boncard.BoncardType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentMethodsViewModel extends ViewModel {

    public final TransactionModel model;
    public final ScreenEvents events;

    public PaymentMethodsViewModel(TransactionModel transactionModel) {
        Intrinsics.checkNotNullParameter(transactionModel, "transactionModel");
        this.model = transactionModel;
        this.events = new ScreenEvents();
    }

    /**
     * Builds the list items for the given methods. When the large Google Pay button applies,
     * googlePayFirst true puts it first and false puts it last.
     */
    public final List buildItems(List list, boolean googlePayFirst) {
        Intrinsics.checkNotNullParameter(list, "paymentMethods");
        GooglePayConfig googlePayConfig = this.model.paymentOptions.googlePayConfig;
        // The per-item branch below applies the same test, so the reordering and the large button
        // always go together.
        if ((googlePayConfig != null && googlePayConfig.getShowLargeButton$lib_release()) && this.model.savedPaymentMethod == null && list.contains(PaymentMethodType.GOOGLE_PAY)) {
            // the large Google Pay button goes first or last instead of its listed place
            ArrayList arrayList = new ArrayList();
            for (Object next : list) {
                if (((PaymentMethodType) next) != PaymentMethodType.GOOGLE_PAY) {
                    arrayList.add(next);
                }
            }
            if (googlePayFirst) {
                list = CollectionUtils2.plus(CollectionsKt.listOf(PaymentMethodType.GOOGLE_PAY), arrayList);
            } else {
                list = CollectionUtils2.plus(arrayList, CollectionsKt.listOf(PaymentMethodType.GOOGLE_PAY));
            }
        }
        List items = CollectionsKt.createListBuilder();
        ArrayList arrayList2 = new ArrayList();
        for (Object next2 : list) {
            // Credit card types are left out here and get one combined entry afterwards.
            if (!((PaymentMethodType) next2).isCreditCard$lib_release()) {
                arrayList2.add(next2);
            }
        }
        // Item index at which each method of arrayList2 starts, plus the end.
        List<Integer> starts = new ArrayList<>();
        Iterator it = arrayList2.iterator();
        while (it.hasNext()) {
            PaymentMethodType paymentMethodType = (PaymentMethodType) it.next();
            // Recorded before adding, so a method that expands to several items is located by its
            // first item.
            starts.add(items.size());
            if (paymentMethodType == PaymentMethodType.BONCARD) {
                BoncardConfig boncardConfig = this.model.paymentOptions.boncardConfig;
                if (boncardConfig == null) {
                    // Without a configured Boncard setup, a BoncardConfig built with defaults
                    // supplies the card types.
                    boncardConfig = new BoncardConfig(null, 1, null);
                }
                Iterable boncardTypes = boncardConfig.getBoncardTypes$lib_release();
                ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(boncardTypes, 10));
                Iterator it2 = boncardTypes.iterator();
                while (it2.hasNext()) {
                    BoncardType boncardType = (BoncardType) it2.next();
                    arrayList3.add(new PaymentMethodItem(new StringResText(boncardType.getTitleId$lib_release()), boncardType.getLogo$lib_release(), null, new BoncardItemClick(this, paymentMethodType, boncardType)));
                }
                items.addAll(arrayList3);
            } else {
                GooglePayConfig googlePayConfig2 = this.model.paymentOptions.googlePayConfig;
                if ((googlePayConfig2 != null && googlePayConfig2.getShowLargeButton$lib_release()) && paymentMethodType == PaymentMethodType.GOOGLE_PAY && this.model.savedPaymentMethod == null) {
                    items.add(new GooglePayButtonItem(new GooglePayItemClick(this, paymentMethodType)));
                } else {
                    // Every other method gets a standard item with its title text and logo.
                    items.add(new PaymentMethodItem(PaymentMethodTexts.titleOf(paymentMethodType), paymentMethodType.getLogo$lib_release(), null, new PaymentMethodItemClick(this, paymentMethodType)));
                }
            }
        }
        // This end index covers the case where every non-card method comes before the first card.
        starts.add(items.size());
        // The built list is copied into a mutable one so that the card entry can be inserted.
        List result = CollectionUtils2.toMutableList(CollectionsKt.build(items));
        // all credit cards share one entry, placed where the first card is listed
        Iterator it3 = list.iterator();
        int i = 0;
        while (true) {
            if (!it3.hasNext()) {
                // -1 means the list holds no card, so no card entry is added.
                i = -1;
                break;
            } else if (((PaymentMethodType) it3.next()).isCreditCard$lib_release()) {
                break;
            } else {
                i++;
            }
        }
        // Exactly i non-card methods come before the first card, so starts.get(i) is where the
        // card entry goes. For example, with list [X, card, Boncard with two types, card], starts
        // is [0, 1, 3] and i is 1, so the card entry lands at index 1, ahead of both Boncard
        // items.
        if (i >= 0) {
            // The click handler receives the full list and the index in it.
            result.add(starts.get(i), new PaymentMethodItem(new StringResText(this.model.paymentOptions.creditCardConfig.getLabelRes$lib_release()), R.drawable.dtpl_generic_credit_card, null, new CreditCardItemClick(this, list, i)));
        }
        return result;
    }

    /** The method becomes the pending selection. */
    public final void select(PaymentMethodType paymentMethodType) {
        this.model.setPendingSelection(paymentMethodType);
        // The screen events are set to null after each model change in this class.
        this.events.setValue(null);
    }

    /** The saved method is removed from the customer's saved methods. */
    public final void removeMethod(SavedPaymentMethod savedPaymentMethod) {
        this.model.remove(savedPaymentMethod);
        // Besides the removal, the model is flagged as changed and the screen events are set to
        // null.
        this.model.changed = true;
        this.events.setValue(null);
    }

    /** The chosen saved method pays; nothing happens while none is chosen. */
    public final void validateSelectionAndStartPayment() {
        SavedPaymentMethod savedPaymentMethod = this.model.savedPaymentMethod;
        if (savedPaymentMethod != null) {
            // Works by selecting the saved method's type, which is the same path as picking it
            // from the list.
            select(savedPaymentMethod.getType());
        }
    }
}
