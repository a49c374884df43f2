/*
 * Renders the fare quote's total price row and animates the shown amount between the quoted total
 * and the amount held in FareQuoteState. bindView does its setup only once: it fades the row in,
 * fills the label with the passenger count, stores the quote total as the shared amount and shows
 * it. setPriceHighlighted and refreshTotalText write to the value text, so bindView must have set
 * holder before either one is called.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.ba.mobile.selling.farequote.model.network.FlightPriceQuote;
import com.ba.mobile.ui.MyDynamicSizedTextView;
import com.ba.mobile.ui.MyTextView;
import com.ba.mobile.ui.view.ViewType;

import java.util.Currency;
import java.util.Locale;

public class FareQuoteTotalPriceRenderer extends BaseDetailItem {

    public FlightPriceQuote quote;
    public ViewHolder holder;
    /**
     * Set on the first bind; later binds leave the row untouched until this flag is cleared.
     */
    public boolean priceLoaded;
    public boolean firstAnimation;
    public BookingPreferences priceFormatter;
    public CurrencyFormatter currencyFormatter;
    /**
     * The last highlighted amount, or 0 when nothing is highlighted; it is the starting value of
     * the next animation.
     */
    public float lastValue;

    public FareQuoteTotalPriceRenderer(Context context, FlightPriceQuote quote, ModalListener modalListener, BookingPreferences priceFormatter, CurrencyFormatter currencyFormatter) {
        super(context, modalListener);
        this.quote = quote;
        this.firstAnimation = true;
        this.priceFormatter = priceFormatter;
        this.currencyFormatter = currencyFormatter;
    }

    @Override
    public void bindView(View view, int position) {
        if (!priceLoaded) {
            priceLoaded = true;
            modalListener.setLoading(false);
            if (firstAnimation) {
                view.animate()
                        .alpha(1f)
                        .setStartDelay(500)
                        .setDuration(1000);
                firstAnimation = false;
            } else {
                // Reached only when priceLoaded is cleared after the first bind, so the row
                // appears at once without the fade.
                view.setAlpha(1f);
            }

            // Expects the view's tag to already hold this row's ViewHolder; the lookups below fill
            // in its views.
            holder = (ViewHolder) view.getTag();
            holder.labelView = (MyTextView) view.findViewById(ViewIds.totalPriceTxt);
            holder.valueView = (MyDynamicSizedTextView) view.findViewById(ViewIds.totalPriceValue);
            holder.valueView.setMinTextSize(context, 10);
            int passengers = FareQuoteState.getInstance().getPassengerCounts().getTotalPassengers();
            // Uses the singular word for one passenger and the plural for more, so 3 passengers
            // uses fs_passengers.
            holder.labelView.setText(context.getString(StringResources.fs_fare_quote_total_price, passengers , passengers > 1 ? context.getString(StringResources.fs_passengers) : context.getString(StringResources.fs_passenger)));
            FareQuoteState.getInstance().setAmount(quote.getTotalPrice().getTotalAmount());
            refreshTotalText();
        }
    }

    @Override
    public int getLayoutResId() {
        return LayoutIds.nfs_availability_price_quote_total;
    }

    @Override
    public int getViewType() {
        return ViewType.FARE_QUOTE_TOTAL_PRICE.ordinal();
    }

    @Override
    public Object createViewHolder(View view) {
        return new ViewHolder();
    }

    public final void animatePrice(float startingValue, float endingValue) {

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(startingValue, endingValue);
        valueAnimator.setDuration(200);
        valueAnimator.setInterpolator(new DecelerateInterpolator());

        valueAnimator.addUpdateListener(updatedAnimation -> {
            String priceFormatted = formatAnimatedPrice(updatedAnimation);
            holder.valueView.setText(priceFormatted);
        });

        valueAnimator.start();
    }

    public final String formatAnimatedPrice(ValueAnimator updatedAnimation) {
        // The animated Float is converted through its string form to a double for the currency
        // formatter.
        String price = updatedAnimation.getAnimatedValue().toString();
        double priceFormattedDouble = Double.parseDouble(price);
        return currencyFormatter.formatCurrency(priceFormattedDouble, Currency.getInstance(FareQuoteState.getInstance().getCurrencyCode()), true, Locale.getDefault());
    }

    public void setPriceHighlighted(boolean priceHighlighted) {
        float fromValue;
        float toValue;
        if (priceHighlighted) {
            // Starts from the previous highlight if there is one, otherwise from the response's
            // quote total. For example, a total of 500 and an amount of 620 animate from 500 to
            // 620 and store 620.
            fromValue = lastValue > 0 ? lastValue : FareQuoteState.getInstance().getQuoteResponse().getFlightPriceQuote().getTotalPrice().getTotalAmount().floatValue();
            toValue = FareQuoteState.getInstance().getAmount().floatValue();
            lastValue = toValue;
        } else {
            fromValue = lastValue;
            // Animates back to the response's quote total and resets lastValue, for example from
            // 620 back to 500.
            toValue = FareQuoteState.getInstance().getQuoteResponse().getFlightPriceQuote().getTotalPrice().getTotalAmount().floatValue();
            lastValue = 0;
        }
        animatePrice(fromValue, toValue);
    }


    public final void refreshTotalText() {
        holder.valueView.setText(FareQuoteState.getInstance().formatValue(FareQuoteState.getInstance().getAmount().doubleValue()));
    }

    public static class ViewHolder {
        public MyDynamicSizedTextView valueView;
        public MyTextView labelView;
    }
}
