/*
 * Resets the shared transaction model, validates its payment methods, and then routes the result
 * view model either to the next screen or to the method-selection screen. The model comes from the
 * fragment's transaction view model. After validation it is handed to the result view model, so
 * both hold the same object. A validation failure stops the flow only when the configuration
 * forces validation. Otherwise the flow carries on. Every throwable leaves invoke unchanged
 * through rethrowUnchecked.
 */
package unnamed;

import ch.datatrans.payment.exception.PaymentMethodValidationException;
import ch.datatrans.payment.paymentmethods.PaymentMethodType;
import ch.datatrans.payment.paymentmethods.PaymentMethodTypeKt;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ValidateSelectionFunction extends LambdaBase implements ZeroArgFunction {
   public final PaymentScreens.SavedMethodSelectionFragment viewModelHolder;

   public ValidateSelectionFunction(PaymentScreens.SavedMethodSelectionFragment fragment) {
      super(0);
      this.viewModelHolder = fragment;
   }

   @Override
   public final Object invoke() {
      try {
         TransactionModel model = this.viewModelHolder.getTransactionViewModel().transactionModel;
         // Clears any earlier response and turns authorization off, so the validation below always
         // receives proceedAuthorize as false.
         model.setResponse(null);
         model.proceedAuthorize = false;
         // Whatever singleOrNull picks from the method list becomes the preview. A non-null
         // preview narrows validation to that one method and later sends the flow straight to the
         // next screen.
         model.preview = (PaymentMethodType) CollectionQueries.singleOrNull(model.paymentMethods);
         ResultViewModel resultViewModel = this.viewModelHolder.getResultViewModel();
         // getClass throws NullPointerException on a null result view model, which stops the flow
         // before validation starts.
         resultViewModel.getClass();
         NullChecks.checkParameter(model, "model");
         TransactionModel current = model;
         current.getClass();

         try {
            // lets the checked exception be caught although the validation call declares none
            if (false) {
               throw (PaymentMethodValidationException) null;
            }

            PaymentMethodType preview = current.preview;
            if (preview != null) {
               PaymentMethodTypeKt.validateConfigurations(preview, current.configuration, current.proceedAuthorize);
            }

            // With no preview, each listed method is validated in turn. The first failure ends the
            // loop and jumps to the catch.
            if (preview == null) {
               Iterator iterator = current.paymentMethods.iterator();

               while (iterator.hasNext()) {
                  PaymentMethodTypeKt.validateConfigurations((PaymentMethodType) iterator.next(), current.configuration, current.proceedAuthorize);
               }
            }
         } catch (PaymentMethodValidationException e) {
            // A forced-validation configuration lets the failure reach the outer catch and leave
            // invoke. Otherwise the failure is swallowed and routing still runs.
            if (current.configuration.forceValidation) {
               throw e;
            }

            e.getMessage();
         }

         // Assigned only after validation.
         resultViewModel.model = model;
         // Example: a preview goes straight to the next screen. Two or more methods, or none, go
         // to the card check. Exactly one method is taken as the preview.
         if (model.preview != null) {
            resultViewModel.showNextScreen();
         } else if (model.paymentMethods.size() != 1) {
            boolean onlyCreditCards;
            checkCards: {
               List methods = resultViewModel.model.paymentMethods;
               // An empty list does not count as only credit cards, so it never reaches first() below.
               if (!(methods instanceof Collection) || !methods.isEmpty()) {
                  Iterator iterator = methods.iterator();

                  while (iterator.hasNext()) {
                     if (!((PaymentMethodType) iterator.next()).isCreditCard$lib_release()) {
                        onlyCreditCards = false;
                        break checkCards;
                     }
                  }
               }

               // Reached when the loop found no non-card method. Examples: [card, card] gives
               // true, [] gives false, and [card, other] has already broken out with false.
               onlyCreditCards = !methods.isEmpty();
            }

            // A non-card method, or an empty list, sends the user to selection. The flag records
            // that selection was shown, and invoke returns without picking a preview.
            if (!onlyCreditCards) {
               resultViewModel.selectionShown = true;
               resultViewModel.screen.postValue(PaymentScreen.PAYMENT_METHOD_SELECTION);
               return UnitValue.INSTANCE;
            }

            TransactionModel selected = resultViewModel.model;
            // Every method is a credit card, so the first one becomes the preview and the
            // selection screen is skipped.
            selected.preview = (PaymentMethodType) CollectionQueries.first(selected.paymentMethods);
            resultViewModel.showNextScreen();
         } else {
            TransactionModel selected = resultViewModel.model;
            // The list holds exactly one method, and it becomes the preview.
            selected.preview = (PaymentMethodType) CollectionQueries.first(selected.paymentMethods);
            resultViewModel.showNextScreen();
         }

         return UnitValue.INSTANCE;
      } catch (Throwable thrown) {
         // Catches the forced validation exception as well as any unchecked failure, and rethrows
         // each of them unchanged.
         throw rethrowUnchecked(thrown);
      }
   }

   // Rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // The cast to T is erased at run time, so the original throwable itself propagates, and the
      // caller's throw is never reached.
      throw (T) thrown;
   }
}
