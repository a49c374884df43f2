/*
 * A list item that lets the user apply Avios discounts: bindView caches its views in a ViewHolder,
 * fades the row in, shows or hides the balance details, animates expansion, and fills the header,
 * balances, earn text and a horizontal RecyclerView of discounts from FareQuoteState. Two flags
 * drive expansion: expanded is the requested state, flipped by a header tap, and expandedShown is
 * what the animations have finished showing; animateDetails compares them on each bind to expand,
 * collapse or just reveal. updateHighlight swaps the header click handler between toggling and a
 * voucher error.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ba.mobile.selling.common.model.network.CurrencyAmount;
import com.ba.mobile.selling.common.model.network.Loyalty;
import com.ba.mobile.selling.farequote.model.network.GetPriceQuoteResponse;
import com.ba.mobile.ui.CentreLinearLayoutManager;
import com.ba.mobile.ui.MyDynamicSizedTextView;
import com.ba.mobile.ui.MyImageView;
import com.ba.mobile.ui.MyTextView;
import com.ba.mobile.ui.NonScrollListView;
import com.ba.mobile.ui.view.ViewType;

import java.util.Currency;
import java.util.Locale;

public class UseAviosItem extends BaseDetailItem {
    /**
     * Current ViewHolder, set in createViewHolder and again from the view tag in bindView;
     * updateHeader, updateEarnText and updateHighlight use it, so they need a bind first.
     */
    public ViewHolder listView;
    /**
     * Host list, cast to NonScrollListView in the constructor; its height is recomputed around
     * expand and collapse.
     */
    public NonScrollListView listViewField;
    public VisibleItemsRefresher dataSource;
    public GetPriceQuoteResponse response;
    /**
     * When true, a bind whose view has alpha 0 fades it in instead of showing it at once.
     */
    public boolean animateEntry;
    public boolean expanded;
    /**
     * Set false in the constructor and afterwards changed only from animation end callbacks
     * through setExpandedShownOf.
     */
    public boolean expandedShown;
    /**
     * Ensures bindView attaches expandClickListener once; updateHighlight may replace it later.
     */
    public boolean clickListenerSet;
    public BookingPreferences quoteRepository;
    public CurrencyFormatter amountFormatter;

    /**
     * Reports the shown state, not the requested one, so it lags behind a tap until the animation
     * ends.
     */
    public boolean isExpanded() {
        return expandedShown;
    }

    /**
     * Header tap handler while highlighted: toggles expansion.
     */
    public final View.OnClickListener expandClickListener = view -> onHeaderClicked();

    /**
     * Header tap handler while not highlighted: shows the voucher error dialog instead of
     * expanding.
     */
    public final View.OnClickListener collapseClickListener = view -> showVoucherError();

    public UseAviosItem(Context context, ModalListener listener, boolean shouldAnimate, ListView listView, GetPriceQuoteResponse response, VisibleItemsRefresher dataSource, BookingPreferences quoteRepository, CurrencyFormatter formatter) {
        super(context, listener);
        animateEntry = shouldAnimate;
        expanded = false;
        expandedShown = false;
        // The given ListView must be a NonScrollListView, otherwise this cast throws
        // ClassCastException.
        listViewField = (NonScrollListView) listView;
        this.response = response;
        this.dataSource = dataSource;
        this.quoteRepository = quoteRepository;
        this.amountFormatter = formatter;
    }

    /**
     * Re-renders the header with the fade-out and fade-in transition of updateHeader(true).
     */
    public void refreshHeader() {
        updateHeader(true);
    }

    @Override
    public int getLayoutResId() {
        return LayoutIds.nfs_use_avios;
    }

    @Override
    public void bindView(View view, int position) {
        // Reuses the ViewHolder stored as the view's tag, then refreshes every view reference from
        // the view.
        listView = (ViewHolder) view.getTag();
        listView.useAviosText = (MyDynamicSizedTextView) view.findViewById(ViewIds.useAviosText);
        listView.useAviosChevron = (MyImageView) view.findViewById(ViewIds.useAviosChevron);
        listView.useAviosIcon = (MyImageView) view.findViewById(ViewIds.useAviosIcon);
        listView.yourAviosNum = (MyTextView) view.findViewById(ViewIds.yourAviosNum);
        listView.householdAviosNum = (MyTextView) view.findViewById(ViewIds.householdAviosNum);
        listView.earnAvios = (MyTextView) view.findViewById(ViewIds.earnAvios);
        listView.useAviosLayout = (LinearLayout) view.findViewById(ViewIds.useAviosLayout);
        listView.yourAviosLayout = (LinearLayout) view.findViewById(ViewIds.yourAviosLayout);
        listView.recyclerView = (RecyclerView) view.findViewById(ViewIds.avios_recycler_view);
        listView.animationContainer = (LinearLayout) view.findViewById(ViewIds.animationContainerLL);

        // Sizes the host list for the requested expansion state before any animation runs.
        listViewField.setListViewHeightBasedOnChildren(expanded);

        boolean shouldAnimate = animateEntry;

        // Fades in only while the view is still invisible and animation is wanted; otherwise it
        // gets full alpha. Example: alpha 0 with animateEntry true starts a 1000 ms fade after a
        // 500 ms delay.
        if (shouldAnimate && view.getAlpha() == 0) {
            view.animate()
                    .alpha(1f)
                    .setStartDelay(500)
                    .setDuration(1000);
        } else {
            view.setAlpha(1);
        }

        // Visibility must be set before animateDetails, which starts an expansion only when
        // yourAviosLayout is VISIBLE.
        updateDetailsVisibility(listView);

        animateDetails(listView);

        if (!clickListenerSet) {
            listView.useAviosLayout.setOnClickListener(expandClickListener);
            clickListenerSet = true;
        }

        updateHeader(false);

        // Both balances go through getFormattedMiles before being shown.
        listView.yourAviosNum.setText(
                AccountManager.getInstance().getFormattedMiles(
                        AccountManager.getInstance().getBAMilesBalanceText()));

        listView.householdAviosNum.setText(
                AccountManager.getInstance().getFormattedMiles(
                        AccountManager.getInstance().getHouseholdMilesBalance()));

        updateEarnText(response.getLoyaltyAward());

        Resources resources = context.getResources();

        // Horizontal layout manager: the usable width is the real screen width minus the
        // grid_spacing_quadruple dimension, each item is one discount circle plus one grid spacing
        // wide, and the count is the size of the discount list.
        CentreLinearLayoutManager linearLayoutManager = new CentreLinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                StringUtils2.getRealScreenSize(context).x - (int) resources
                        .getDimension(DimenIds.grid_spacing_quadruple),
                (int) resources
                        .getDimension(DimenIds.fs_avios_discount_circle)
                        + (int) resources
                        .getDimension(DimenIds.grid_spacing),
                FareQuoteState.getInstance().getDiscounts().size());

        listView.recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter gets the same discount list used for the item count above.
        AviosDiscountAdapter adapter =
                new AviosDiscountAdapter(
                        FareQuoteState.getInstance().getDiscounts(),
                        modalListener,
                        context,
                        dataSource,
                        quoteRepository,
                        amountFormatter
                );

        listView.recyclerView.setAdapter(adapter);
    }

    /**
     * Expands over 750 ms when expansion is requested but not yet shown and the details are
     * visible; collapses over 400 ms when shown but no longer requested; if both are true it only
     * makes a hidden container visible again.
     */
    public final void animateDetails(final ViewHolder viewHolder) {
        // animate building in
        if (expanded && !expandedShown && viewHolder.yourAviosLayout.getVisibility() == View.VISIBLE) {
            StringUtils2.expandView(viewHolder.animationContainer, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Showing the container and resizing the list at the start gives the expanding
                    // content room, and the adapter refresh lays the discounts out inside it.
                    viewHolder.animationContainer.setVisibility(View.VISIBLE);
                    getListView(UseAviosItem.this).setListViewHeightBasedOnChildren(true);
                    viewHolder.recyclerView.getAdapter().notifyDataSetChanged();
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Only now is the expansion recorded as shown; the chevron turns from 0 to 180
                    // degrees.
                    setExpandedShownOf(UseAviosItem.this, true);
                    animateChevron(UseAviosItem.this, viewHolder.useAviosChevron, false);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            }, 750);
        }
        // animate building out
        else if (expandedShown && !expanded) {
            StringUtils2.collapseView(viewHolder.animationContainer, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The list keeps its expanded height while the container shrinks.
                    getListView(UseAviosItem.this).setListViewHeightBasedOnChildren(true);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // After the collapse the state is recorded, the list shrinks back and the
                    // chevron turns from 180 to 0 degrees.
                    setExpandedShownOf(UseAviosItem.this, false);
                    getListView(UseAviosItem.this).setListViewHeightBasedOnChildren(false);
                    animateChevron(UseAviosItem.this, viewHolder.useAviosChevron, true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            }, 400);
        } else if (expandedShown && expanded && viewHolder.animationContainer.getVisibility() != View.VISIBLE) {
            // Restores the container when expansion has been shown but the container is not
            // VISIBLE.
            viewHolder.animationContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the details when expansion is requested, and hides them only once no expansion is
     * shown, so a running collapse keeps its content visible.
     */
    public final void updateDetailsVisibility(ViewHolder viewHolder) {

        if (expanded) {
            viewHolder.yourAviosLayout.setVisibility(View.VISIBLE);
        } else if (!expandedShown) {
            viewHolder.yourAviosLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Formats the amount as a double in its currency code under the default locale, passing the
     * selected-discount flag to the formatter; an unknown currency code makes Currency.getInstance
     * throw IllegalArgumentException.
     */
    public final String formatAmount(CurrencyAmount amount, boolean hasSelectedDiscount) {
        double value = amount.getAmountDecimal().doubleValue();
        return amountFormatter.formatCurrency(
                value,
                Currency.getInstance(amount.getCurrencyCode()),
                hasSelectedDiscount,
                Locale.getDefault());
    }

    /**
     * Only flips the requested state and turns loading on; the visible expand or collapse is
     * started by animateDetails during bindView.
     */
    public void onHeaderClicked() {
        expanded = !expanded;
        modalListener.setLoading(true);
    }

    /**
     * Turns the view 180 degrees about its own centre over 200 ms: collapsed goes from 180 to 0,
     * otherwise from 0 to 180.
     */
    public final void rotateChevron(View view, boolean collapsed) {
        Animation rotate = new RotateAnimation(
                collapsed ? 180f : 0f,
                collapsed ? 0f : 180f, 1, 0.5f, 1, 0.5f);
        rotate.setDuration(200);

        // With zero repeats the REVERSE mode never applies; fillAfter keeps the end angle after
        // the animation.
        rotate.setRepeatCount(0);
        rotate.setFillAfter(true);
        rotate.setRepeatMode(Animation.REVERSE);
        rotate.setInterpolator(new LinearInterpolator());

        view.startAnimation(rotate);
    }

    /**
     * Shows the Avios to earn with the number in bold, or the no-Avios text when the award or its
     * Avios value is null or the value is not positive.
     */
    public final void updateEarnText(Loyalty loyaltyAvios) {

        if (loyaltyAvios != null && loyaltyAvios.getAvios() != null
                && loyaltyAvios.getAvios() > 0) {

            String avios = AccountManager.getInstance().getFormattedMiles(
                    loyaltyAvios.getAvios().toString());

            String sequence = context.getString(
                    StringResources.fs_use_avios_earn_avios,
                    avios);

            SpannableString spannableString = new SpannableString(sequence);
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);

            // The bold span starts at the fixed offset 14, so the string resource must place the
            // number at character 14; e.g. a formatted "1,250" spans 14 to 19.
            spannableString.setSpan(
                    styleSpan,
                    14,
                    14 + avios.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            listView.earnAvios.setText(spannableString);

        } else {

            listView.earnAvios.setText(context.getString(
                    StringResources.fs_no_avios_to_earn));
        }
    }

    /**
     * Uses the selected discount with the saved message if there is one; otherwise the last
     * eligible discount, with the multiple-offers message when more than one discount is eligible
     * and the single-offer message when not.
     */
    public final void updateHeader(final boolean isRefresh) {

        boolean hasSelectedDiscount = FareQuoteState.getInstance()
                .hasSelectedDiscount();

        CurrencyAmount currencyAmount;

        String baseMessageStringResource;

        if (hasSelectedDiscount) {

            currencyAmount = FareQuoteState.getInstance()
                    .getSelectedDiscount().getDiscountDetails();

            baseMessageStringResource =
                    this.context.getString(StringResources.fs_saved_discount);

        } else {

            currencyAmount = FareQuoteState.getInstance()
                    .getLastEligibleDiscount().getDiscountDetails();

            if (FareQuoteState.getInstance()
                    .getEligibleDiscounts()
                    .size() > 1) {

                baseMessageStringResource =
                        this.context.getString(StringResources.
                                fs_use_avios_multiple_offers);

            } else {

                baseMessageStringResource =
                        this.context.getString(StringResources.
                                fs_use_avios_single_offers);

            }
        }

        String amountString = formatAmount(currencyAmount, hasSelectedDiscount);
        // The resource string is used as a format pattern with the formatted amount as its
        // argument.
        String sequence = String.format(baseMessageStringResource, amountString);
        final SpannableString spannableString = new SpannableString(sequence);

        // Bolds the last amountString.length() characters, so the amount must end the message;
        // e.g. a 40-character message ending in the 7-character "£120.00" bolds 33 to 40.
        spannableString.setSpan(
                new StyleSpan(Typeface.BOLD),
                sequence.length() - amountString.length(),
                sequence.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        listView.useAviosText.setDynamicTextSize(context, 12);


        // A plain bind sets the text at once; a refresh fades the old text out over 300 ms, swaps
        // it at the single repeat, and fades the new text back in through REVERSE mode.
        if (!isRefresh) {

            listView.useAviosText.setText(spannableString);

        } else {

            Animation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(300);
            animation.setRepeatMode(AlphaAnimation.REVERSE);
            animation.setFillAfter(true);
            animation.setRepeatCount(1);

            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                    // Runs once at full fade-out, between the two passes, so the text changes
                    // while invisible.
                    getViewHolderOf(UseAviosItem.this)
                            .useAviosText.setText(spannableString);
                }
            });

            listView.useAviosText.startAnimation(animation);
        }
    }

    /**
     * Opens a dialog with the voucher error title, message and a close button; reached through
     * collapseClickListener.
     */
    public final void showVoucherError() {
        Resources r = context.getResources();

        MessageDialogHelper.showDialogWithButton(context,
                r.getString(StringResources.voucher_error_avios_with_voucher),
                r.getString(StringResources.voucher_error_remove_evoucher),
                StringUtils2.formatLabel(r.getString(
                        StringIds.close)),
                true, null);
    }

    /**
     * Highlighted shows the header in white and lets taps toggle expansion; otherwise text and
     * icons use the white_opacity50 colour and taps open the voucher error.
     */
    public void updateHighlight(boolean highlighted) {
        int colorResId = ColorIds.white_opacity50;

        if (highlighted) {
            colorResId = ColorIds.white;
        }

        int color = ContextCompat.getColor(context,
                colorResId);
        listView.useAviosText.setTextColor(color);

        // SRC_IN tints the icons' opaque pixels with the same colour as the text.
        listView.useAviosIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        listView.useAviosChevron.setColorFilter(color, PorterDuff.Mode.SRC_IN);

        if (highlighted) {
            listView.useAviosLayout.setOnClickListener(expandClickListener);
        } else {
            listView.useAviosLayout.setOnClickListener(collapseClickListener);
        }
    }

    @Override
    public int getViewType() {
        // The view type is the USE_AVIOS enum ordinal, so it changes if ViewType constants are
        // reordered.
        return ViewType.USE_AVIOS.ordinal();
    }

    @Override
    public Object createViewHolder(View itemView) {
        // Also stores the new holder in the item, so calls after this see it before bindView runs.
        listView = new ViewHolder();
        return listView;
    }

    /**
     * Static accessors the anonymous animation listeners use to reach the item's list, holder,
     * shown state and chevron rotation.
     */
    public static NonScrollListView getListView(UseAviosItem item) {
        return item.listViewField;
    }

    public static ViewHolder getViewHolderOf(UseAviosItem item) {
        return item.listView;
    }

    public static void setExpandedShownOf(UseAviosItem item, boolean b) {
        item.expandedShown = b;
    }

    public static void animateChevron(UseAviosItem item, View view, boolean collapsed) {
        item.rotateChevron(view, collapsed);
    }

    /**
     * Cache of the row's child views, filled in by bindView.
     */
    public static class ViewHolder {
        public MyDynamicSizedTextView useAviosText;
        public MyImageView useAviosChevron;
        public MyImageView useAviosIcon;
        public MyTextView yourAviosNum;
        public MyTextView householdAviosNum;
        public MyTextView earnAvios;
        public LinearLayout useAviosLayout;
        public LinearLayout yourAviosLayout;
        public LinearLayout animationContainer;
        public RecyclerView recyclerView;
    }
}
