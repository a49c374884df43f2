/*
 * Recycler adapter that shows each points discount as a circle with the points used and the money
 * taken off. The selection lives in the FareQuoteState singleton, not in the adapter. Binding
 * reads it to flag the discount and pick the background. Tapping an eligible item sets or clears
 * the selection, asks the selection callback to refresh visible items, then rebinds the whole
 * list. Ineligible items are greyed out, and tapping one shows a cancelable dialog instead.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ba.mobile.selling.common.model.network.TotalDiscount;
import com.ba.mobile.ui.MyDynamicSizedTextView;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class AviosDiscountAdapter extends RecyclerView.Adapter<AviosDiscountAdapter.DiscountViewHolder> {

    /**
     * Stored as passed; getItemCount and onBindViewHolder read it directly by position.
     */
    public List<TotalDiscount> discounts;
    public Context context;
    public ModalListener priceSource;
    public VisibleItemsRefresher selectionCallback;
    public BookingPreferences currencyProvider;
    public CurrencyFormatter currencyFormatter;

    public AviosDiscountAdapter(List<TotalDiscount> discounts,
                                 ModalListener priceSource,
                                 Context context,
                                 VisibleItemsRefresher selectionCallback,
                                 BookingPreferences currencyProvider,
                                 CurrencyFormatter currencyFormatter) {
        this.discounts = discounts;
        this.priceSource = priceSource;
        this.context = context;
        this.selectionCallback = selectionCallback;
        this.currencyProvider = currencyProvider;
        this.currencyFormatter = currencyFormatter;
    }

    /**
     * Every row uses the same layout, so the view type argument is not used.
     */
    @Override
    public DiscountViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.nfs_avios_select, viewGroup, false);
        return new DiscountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DiscountViewHolder holder, int position) {
        final TotalDiscount discount = discounts.get(position);

        // Sets the lower size limit of the resizing text views to 6.0 on every bind.
        holder.pointsText.setMinTextSize(context, 6.0f);
        holder.discountText.setMinTextSize(context, 6.0f);

        // The discount's own selected flag is rewritten from the shared state on every bind,
        // matched by reference id, so a reused row always gets a fresh true or false.
        if (FareQuoteState.getInstance().hasSelectedDiscount()
                && FareQuoteState.getInstance().getSelectedDiscount().getReferenceId().equals(discount.getReferenceId())) {
            discount.setSelectedDiscount(true);
        } else {
            discount.setSelectedDiscount(false);
        }

        // Restores the colours captured when the holder was created, because a reused holder may
        // still carry the grey from an ineligible item.
        holder.pointsText.setTextColor(holder.defaultPointsColors);
        holder.discountText.setTextColor(holder.defaultDiscountColors);

        // Ineligibility is checked before selection, so only eligible items can show the selected
        // background.
        if (!discount.isEligible()) {
            holder.itemView.setBackground(ContextCompat.getDrawable(context, DrawableIds.avios_circle_not_eligible));
            holder.pointsText.setTextColor(context.getColor(ColorIds.grey_text));
            holder.discountText.setTextColor(context.getColor(ColorIds.grey_text));

        } else if (isSelected(discount)) {
            holder.itemView.setBackground(ContextCompat.getDrawable(context, DrawableIds.avios_circle_selected));
        } else {
            holder.itemView.setBackground(ContextCompat.getDrawable(context, DrawableIds.avios_circle));
        }
        holder.discountText.setText(formatDiscountText(discount));

        // The points value is boxed to Integer and formatted as a number by StringUtils2.
        holder.pointsText.setText(StringUtils2.formatNumber(Integer.valueOf(discount.getLoyaltyDetails().getAvios())));

        // The listener captures this position's discount and is replaced on each bind, so a reused
        // view never acts on an old item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!discount.isEligible()) {
                    DialogUtils.showCancelableDialog(context, null, context.getString(StringResources.fs_not_eligible), false);
                } else {
                    // Tapping the selected discount clears it, and tapping another replaces the
                    // shared selection, so at most one discount is selected. The tapped view
                    // changes background at once, then notifyDataSetChanged rebinds every row so
                    // the previously selected one loses its highlight.
                    if (isDiscountSelected(AviosDiscountAdapter.this, discount)) {
                        v.setBackground(ContextCompat.getDrawable(context, DrawableIds.avios_circle));
                        FareQuoteState.getInstance().clearSelectedDiscount();
                        selectionCallback.refreshVisibleItems();
                    } else {
                        FareQuoteState.getInstance().setSelectedDiscount(discount);
                        v.setBackground(ContextCompat.getDrawable(context, DrawableIds.avios_circle_selected));
                        selectionCallback.refreshVisibleItems();
                    }
                    notifyDataSetChanged();

                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return discounts.size();
    }

    /**
     * Truncates the amount toward zero to a whole number (scale 0, ROUND_DOWN), so 12.99 becomes
     * 12. It then formats that as currency in the fare quote's currency code and the default
     * locale and inserts it into the string resource. An unknown currency code makes
     * Currency.getInstance throw IllegalArgumentException.
     */
    public final String formatDiscountText(TotalDiscount discount){
        BigDecimal bigDecimal = discount.getDiscountDetails().getAmountDecimal().setScale(0, BigDecimal.ROUND_DOWN);
        double finalRate = bigDecimal.doubleValue();
        String amount = currencyFormatter.formatCurrency(finalRate, Currency.getInstance(FareQuoteState.getInstance().getCurrencyCode()),
                false, Locale.getDefault());
        return String.format(context.getString(StringResources.fs_avios_off_new_line),amount);
    }

    /**
     * Matches by reference id, like binding does, but any exception, such as a null selection or
     * reference id, is logged and counted as not selected.
     */
    public final boolean isSelected(TotalDiscount discount) {
        try {
            if (FareQuoteState.getInstance().hasSelectedDiscount()
                    && FareQuoteState.getInstance().getSelectedDiscount().getReferenceId().equals(discount.getReferenceId())) {
                return true;
            }
        } catch (Exception e){
            ErrorLogger.logException(e);
        }
        return false;
    }

    /**
     * Static bridge the click listener uses to reach isSelected on the outer adapter.
     */
    public static boolean isDiscountSelected(AviosDiscountAdapter aviosDiscountAdapter,
                                             TotalDiscount ancillary) {
        return aviosDiscountAdapter.isSelected(ancillary);
    }

    public class DiscountViewHolder extends RecyclerView.ViewHolder {

        public MyDynamicSizedTextView discountText;
        public MyDynamicSizedTextView pointsText;
        private ColorStateList defaultDiscountColors;
        private ColorStateList defaultPointsColors;

        /**
         * Captures the layout's original text colours so binding can restore them after greying a
         * row.
         */
        public DiscountViewHolder(View itemView) {
            super(itemView);

            discountText = (MyDynamicSizedTextView) itemView.findViewById(ViewIds.discount);
            pointsText = (MyDynamicSizedTextView) itemView.findViewById(ViewIds.aviosPointsUsed);
            defaultDiscountColors = discountText.getTextColors();
            defaultPointsColors = pointsText.getTextColors();
        }
    }

}
