/*
 * Writes the given CurrencyFormatter straight into the view's currencyFormatter field.
 */
package unnamed;

import com.ba.mobile.selling.availability.ui.view.OutboundBottomSheetView;

public final class OutboundBottomSheetInjector {
   public static void setPresenter(OutboundBottomSheetView view, CurrencyFormatter formatter) {
      view.currencyFormatter = formatter;
   }
}
