/*
 * Builds the price breakdown shown for a fare quote, reading everything from the FareQuoteState
 * singleton. The constructor runs collectPrices, which stores per-passenger-type tax and fee
 * totals, copies each type's tax list and records government-tax and fee keys from the adult and
 * young-adult breakdowns. createViewHolder shows a block only for passenger types with a positive
 * count and renders the HTML text from buildMessage; bindView then fills each block's fare, taxes
 * and totals. buildMessage consumes the copied tax lists through removeTax, so it gives the full
 * text only on its first run after collectPrices.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ba.mobile.common.model.shared.AgeCategory;
import com.ba.mobile.enums.HtmlTagEnum;
import com.ba.mobile.enums.PassengerTypeLegacy;
import com.ba.mobile.selling.farequote.model.network.FareTax;
import com.ba.mobile.selling.farequote.model.network.PassengerAdminFees;
import com.ba.mobile.selling.farequote.model.network.PassengerTypePrice;
import com.ba.mobile.selling.farequote.model.network.Taxes;
import com.ba.mobile.ui.MyTextView;
import com.ba.mobile.ui.view.ViewType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class PriceBreakdownItem extends BaseDetailItem
{
    /**
     * Text views of one rendered breakdown; the young-adult, child and infant fields stay null
     * when their block is hidden.
     */
    public static class PriceViewHolder
    {
        public MyTextView adultFare;
        public MyTextView adultTaxes;
        public MyTextView adultTotalLabel;
        public MyTextView adultTotal;
        public MyTextView youngAdultFare;
        public MyTextView youngAdultTaxes;
        public MyTextView youngAdultTotalLabel;
        public MyTextView youngAdultTotal;
        public MyTextView childFare;
        public MyTextView childTaxes;
        public MyTextView childTotalLabel;
        public MyTextView childTotal;
        public MyTextView infantFare;
        public MyTextView infantTaxes;
        public MyTextView infantTotalLabel;
        public MyTextView infantTotal;
        public MyTextView displayText;
    }

    public final Context context;
    /**
     * Per-type totals set by collectPrices: the government total is the quote's tax subtotal, and
     * the fee total adds surcharges to that type's admin fee. A type missing from the response
     * keeps 0.
     */
    public double adultGovernmentTotal = 0.0;
    public double adultFeeTotal;
    public double youngAdultGovernmentTotal = 0.0;
    public double youngAdultFeeTotal;
    public double childGovernmentTotal = 0.0;
    public double childFeeTotal;
    public double infantGovernmentTotal = 0.0;
    public double infantFeeTotal;
    /**
     * Keys in insertion order from collectTax; they set the order of tax lines and may hold the
     * same key more than once, since the adult and young-adult breakdowns both add theirs.
     */
    public LinkedList<String> governmentTaxKeys = new LinkedList<String>();
    public LinkedList<String> baFeeKeys = new LinkedList<String>();
    /**
     * Working copies of each type's tax breakdown; entries are removed as their lines are printed,
     * which keeps a tax from being listed twice.
     */
    public List<Taxes> adultTaxes = new ArrayList<Taxes>();
    public List<Taxes> youngAdultTaxes = new ArrayList<Taxes>();
    public List<Taxes> childTaxes = new ArrayList<Taxes>();
    public List<Taxes> infantTaxes = new ArrayList<Taxes>();

    public PriceBreakdownItem(Context context)
    {
        super(context);
        this.context = context;

        // The fare quote must already be in FareQuoteState here, since collectPrices and every
        // later method read it.
        collectPrices();
    }

    @Override
    public int getLayoutResId()
    {
        return LayoutIds3.nfs_price_breakdown;
    }

    @Override
    public Object createViewHolder(View convertView)
    {
        PriceViewHolder priceViewHolder = new PriceViewHolder();
        // The adult block is always shown, whatever the adult count.
        convertView.findViewById(ViewIds.adultPriceBreakdownLL).setVisibility(View.VISIBLE);
        priceViewHolder.adultFare = (MyTextView) convertView.findViewById(ViewIds.adultFare);
        priceViewHolder.adultTaxes = (MyTextView) convertView.findViewById(ViewIds.adultTaxes);
        priceViewHolder.adultTotalLabel = (MyTextView) convertView.findViewById(ViewIds.adultTotalPriceLabel);
        priceViewHolder.adultTotal = (MyTextView) convertView.findViewById(ViewIds.adultTotalPrice);
        // Each of the other blocks shows only when the search has passengers of its type.
        // appendPriceLines, appendCarrierCharges, appendTax and fillPriceRow use the same counts.
        if (FareQuoteState.getInstance().getPassengerCounts().getYouthCount() > 0)
        {
            convertView.findViewById(ViewIds.youngAdultPriceBreakdownLL).setVisibility(View.VISIBLE);
            priceViewHolder.youngAdultFare = (MyTextView) convertView.findViewById(ViewIds.youngAdultFare);
            priceViewHolder.youngAdultTaxes = (MyTextView) convertView.findViewById(ViewIds.youngAdultTaxes);
            priceViewHolder.youngAdultTotalLabel = (MyTextView) convertView.findViewById(ViewIds.youngAdultTotalPriceLabel);
            priceViewHolder.youngAdultTotal = (MyTextView) convertView.findViewById(ViewIds.youngAdultTotalPrice);
        }
        else
        {
            convertView.findViewById(ViewIds.youngAdultPriceBreakdownLL).setVisibility(View.GONE);
        }

        if (FareQuoteState.getInstance().getPassengerCounts().getChildCount() > 0)
        {
            convertView.findViewById(ViewIds.childPriceBreakdownLL).setVisibility(View.VISIBLE);
            priceViewHolder.childFare = (MyTextView) convertView.findViewById(ViewIds.childFare);
            priceViewHolder.childTaxes = (MyTextView) convertView.findViewById(ViewIds.childTaxes);
            priceViewHolder.childTotalLabel = (MyTextView) convertView.findViewById(ViewIds.childTotalPriceLabel);
            priceViewHolder.childTotal = (MyTextView) convertView.findViewById(ViewIds.childTotalPrice);
        }
        else
        {
            convertView.findViewById(ViewIds.childPriceBreakdownLL).setVisibility(View.GONE);
        }

        if (FareQuoteState.getInstance().getPassengerCounts().getInfantCount() > 0)
        {
            convertView.findViewById(ViewIds.infantPriceBreakdownLL).setVisibility(View.VISIBLE);
            priceViewHolder.infantFare = (MyTextView) convertView.findViewById(ViewIds.infantFare);
            priceViewHolder.infantTaxes = (MyTextView) convertView.findViewById(ViewIds.infantTaxes);
            priceViewHolder.infantTotalLabel = (MyTextView) convertView.findViewById(ViewIds.infantTotalPriceLabel);
            priceViewHolder.infantTotal = (MyTextView) convertView.findViewById(ViewIds.infantTotalPrice);
        }
        else
        {
            convertView.findViewById(ViewIds.infantPriceBreakdownLL).setVisibility(View.GONE);
        }

        priceViewHolder.displayText = (MyTextView) convertView.findViewById(ViewIds.displayText);
        // The message is built here, once per created holder, and buildMessage empties the tax
        // lists as it goes.
        StringUtils2.setHtmlText(priceViewHolder.displayText, buildMessage());

        return priceViewHolder;
    }

    @Override
    public int getViewType()
    {
        return ViewType.INFO_DISPLAY.ordinal();
    }

    @Override
    public void bindView(View view, int position)
    {
        // Assumes the view's tag holds the PriceViewHolder made by createViewHolder.
        PriceViewHolder priceHolder = (PriceViewHolder) view.getTag();

        // Rows are filled in response order; a type with no entry in the response has its row left
        // untouched.
        for (PassengerTypePrice passengerTypePrice : FareQuoteState.getInstance().getQuoteResponse().getFlightPriceQuote().getPassengerTypeTicketValue())
        {
            fillPriceRow(priceHolder, passengerTypePrice);
        }
    }

    /**
     * Adds one line per passenger type, each after a line break. The adult line is always added.
     * The others appear only when their own count is positive, and the prices given for hidden
     * types are ignored.
     */
    public final void appendPriceLines(StringBuilder sb, double adultPrice, double youngAdultPrice, double childPrice, double infantPrice, boolean isBold)
    {
        // Example: adult 10 and child 5 with one child and no youths or infants gives two lines,
        // the adult then the child, each preceded by a break.
        sb.append("<br/>");
        sb.append(formatPricePerPax(AgeCategory.ADULT, adultPrice, isBold));
        if (FareQuoteState.getInstance().getPassengerCounts().getYouthCount() > 0)
        {
            sb.append("<br/>");
            sb.append(formatPricePerPax(AgeCategory.YOUNG_ADULT, youngAdultPrice, isBold));
        }
        if (FareQuoteState.getInstance().getPassengerCounts().getChildCount() > 0)
        {
            sb.append("<br/>");
            sb.append(formatPricePerPax(AgeCategory.CHILD, childPrice, isBold));
        }
        if (FareQuoteState.getInstance().getPassengerCounts().getInfantCount() > 0)
        {
            sb.append("<br/>");
            sb.append(formatPricePerPax(AgeCategory.INFANT, infantPrice, isBold));
        }
    }

    public final String buildMessage()
    {
        StringBuilder sb = new StringBuilder();

        // Order matters: the government section removes its taxes from the lists first, then the
        // fee section takes its keys and the carrier charges, so no entry is printed twice.
        appendInclusiveTotal(sb);

        // The government section is skipped unless the adult tax subtotal is positive; the other
        // types' totals are not checked.
        if (adultGovernmentTotal > 0.0)
        {
            appendGovernmentTaxes(sb);
        }

        appendTaxesSection(sb);

        // adultFeeTotal already includes the adult admin fee, so a booking fee alone is enough to
        // show the fee section.
        if (adultFeeTotal > 0.0)
        {
            appendBaFees(sb);
        }

        appendTotalSection(sb);

        return sb.toString();
    }

    public final void appendGovernmentTaxes(StringBuilder sb)
    {
        sb.append(HtmlTagEnum.BOLD.getOpeningTag());
        sb.append(context.getString(StringResourceIds.modal_government_taxes));
        sb.append(HtmlTagEnum.BOLD.getClosingTag());
        sb.append("<br/><br/>");

        // appendTax prints nothing for a key with no adult entry left, so a key repeated by the
        // young-adult breakdown adds no second line.
        for (String taxKey : governmentTaxKeys)
        {
            appendTax(sb, taxKey);
        }
        sb.append(context.getString(StringResourceIds.modal_total_government_charges));
        appendPriceLines(sb, adultGovernmentTotal, youngAdultGovernmentTotal, childGovernmentTotal, infantGovernmentTotal, false);
        sb.append("<br/><br/>");
    }

    public final void appendTaxesSection(StringBuilder sb)
    {
        // Fixed text only; this section reads no amounts from the quote.
        sb.append(HtmlTagEnum.BOLD.getOpeningTag());
        sb.append(context.getString(StringResourceIds.modal_flight_taxes));
        sb.append(HtmlTagEnum.BOLD.getClosingTag());
        sb.append("<br/><br/>");

        sb.append(context.getString(StringResourceIds.modal_included_in_price));
        sb.append("<br/><br/>");

        sb.append(context.getString(StringResourceIds.modal_local_tax_levy));
    }

    public final void appendTotalSection(StringBuilder sb)
    {
        sb.append(HtmlTagEnum.BOLD.getOpeningTag());
        sb.append("<br/><br/>");
        sb.append(context.getString(StringResourceIds.modal_total_fees_and_taxes_per_pax));
        sb.append(HtmlTagEnum.BOLD.getClosingTag());
        // Each type's combined charge is its government total plus its fee total. Example: adult
        // taxes 40 and fees 25 give a bold adult line of 65.
        appendPriceLines(sb,
                         adultGovernmentTotal + adultFeeTotal,
                         youngAdultGovernmentTotal + youngAdultFeeTotal,
                         childGovernmentTotal + childFeeTotal,
                         infantGovernmentTotal + infantFeeTotal,
                         true);
        sb.append("<br/><br/>");
        sb.append(context.getString(StringResourceIds.modal_vat_and_sales_tax));
        sb.append("<br/><br/>");

        // Shown under the same adult-fee condition that gates the fee section in buildMessage.
        if (adultFeeTotal > 0.0)
        {
            sb.append(context.getString(StringResourceIds.modal_fuel_charge_refund));
            sb.append("<br/><br/>");
        }
        // Tests the total admin fee, not the adult one, so this note can appear even when
        // appendBookingFee prints no fee line.
        if (FareQuoteState.getInstance().getQuoteResponse().getFeesAndSurcharges().getOnlineBookingFeeDetails().getTotalAdminFee().doubleValue() > 0.0)
        {
            sb.append(context.getString(StringResourceIds.modal_online_booking_fee_info));
            sb.append("<br/><br/>");
        }
    }

    public final void appendBaFees(StringBuilder sb)
    {
        sb.append("<br/><br/>");
        sb.append(HtmlTagEnum.BOLD.getOpeningTag());
        sb.append(context.getString(StringResourceIds.modal_ba_fees));
        sb.append(HtmlTagEnum.BOLD.getClosingTag());
        sb.append("<br/><br/>");
        // YQ and YR keys, matched in any letter case, are skipped here and summed by
        // appendCarrierCharges instead.
        for (String surchargeTaxKey : baFeeKeys)
        {
            if (!"YQ".equalsIgnoreCase(surchargeTaxKey) && !"YR".equalsIgnoreCase(surchargeTaxKey))
            {
                appendTax(sb, surchargeTaxKey);
            }
        }

        // Runs after the loop, so the YQ and YR entries are still in the lists when it looks for
        // them.
        appendCarrierCharges(sb);

        appendBookingFee(sb);

        // The totals use the fee totals from collectPrices, which include the admin fee, not a sum
        // of the lines printed above.
        sb.append(context.getString(StringResourceIds.modal_total_ba_fees));
        appendPriceLines(sb, adultFeeTotal, youngAdultFeeTotal, childFeeTotal, infantFeeTotal, false);
    }

    /**
     * Sums the YQ and YR entries of each shown passenger type into one carrier-imposed line and
     * removes them from the lists. Matching is on the exact key, so only an entry whose
     * description plus country code is YQ or YR counts. Types with a zero count stay at 0.
     * Example: adult YQ 50 and YR 10 print an adult amount of 60; the line appears only if the
     * adult sum is positive.
     */
    public final void appendCarrierCharges(StringBuilder sb)
    {
        SearchParams passengerCounts = FareQuoteState.getInstance().getPassengerCounts();

        double adultTax = taxAmount(removeTax("YQ", adultTaxes.listIterator()));
        adultTax = adultTax + taxAmount(removeTax("YR", adultTaxes.listIterator()));
        double youngAdultTax = 0.0;
        if (passengerCounts.getYouthCount() > 0)
        {
            youngAdultTax = taxAmount(removeTax("YQ", youngAdultTaxes.listIterator()));
            youngAdultTax = youngAdultTax + taxAmount(removeTax("YR", youngAdultTaxes.listIterator()));
        }
        double childTax = 0.0;
        if (passengerCounts.getChildCount() > 0)
        {
            childTax = taxAmount(removeTax("YQ", childTaxes.listIterator()));
            childTax = childTax + taxAmount(removeTax("YR", childTaxes.listIterator()));
        }
        double infantTax = 0.0;
        if (passengerCounts.getInfantCount() > 0)
        {
            infantTax = taxAmount(removeTax("YQ", infantTaxes.listIterator()));
            infantTax = infantTax + taxAmount(removeTax("YR", infantTaxes.listIterator()));
        }

        if (adultTax > 0.0)
        {
            sb.append(context.getString(StringResourceIds.modal_carrier_imposed_charge));
            appendPriceLines(sb, adultTax, youngAdultTax, childTax, infantTax, false);
            sb.append("<br/><br/>");
        }
    }

    /**
     * Prints the online booking fee only when the adult admin fee is positive. The young-adult
     * line reuses the adult fee, and child or infant fees at or below zero print as 0.
     */
    public final void appendBookingFee(StringBuilder sb)
    {
        PassengerAdminFees aggregatedAirportTax = FareQuoteState.getInstance().getQuoteResponse().getFeesAndSurcharges().getOnlineBookingFeeDetails();
        if (aggregatedAirportTax.getAdultAdminFee().doubleValue() > 0.0)
        {
            sb.append(context.getString(StringResourceIds.modal_online_booking_fee));
            double childFee = 0.0;
            if (aggregatedAirportTax.getChildAdminFee().doubleValue() > 0.0)
            {
                childFee = aggregatedAirportTax.getChildAdminFee().doubleValue();
            }
            double infantFee = 0.0;
            if (aggregatedAirportTax.getInfantAdminFee().doubleValue() > 0.0)
            {
                infantFee = aggregatedAirportTax.getInfantAdminFee().doubleValue();
            }

            appendPriceLines(sb, aggregatedAirportTax.getAdultAdminFee().doubleValue(),
                             aggregatedAirportTax.getAdultAdminFee().doubleValue(),
                             childFee,
                             infantFee,
                             false);
            sb.append("<br/><br/>");
        }
    }

    public final void appendTax(StringBuilder sb, String taxKey)
    {
        // The adult list decides: with no adult entry for the key, nothing is printed and the
        // other lists keep their entries.
        FareTax adultFareTax = removeTax(taxKey, adultTaxes.listIterator());
        if (adultFareTax == null)
        {
            return;
        }

        // The country code is looked up as an airport name; when a name is found it follows the
        // description after a separator.
        String airportname = AirportDatabase.getInstance().getAirportName(adultFareTax.getCountryCode());
        sb.append(adultFareTax.getDescription() + (!TextUtils.isEmpty(airportname) ? context.getString(StringRes4.dash_separator_empty) + airportname : ""));

        // Other types' amounts are taken only when their blocks are shown, and a type without the
        // key contributes 0.
        double youngAdultTax = 0.0;
        if (FareQuoteState.getInstance().getPassengerCounts().getYouthCount() > 0)
        {
            youngAdultTax = taxAmount(removeTax(taxKey, youngAdultTaxes.listIterator()));
        }
        double childTax = 0.0;
        if (FareQuoteState.getInstance().getPassengerCounts().getChildCount() > 0)
        {
            childTax = taxAmount(removeTax(taxKey, childTaxes.listIterator()));
        }
        double infantTax = 0.0;
        if (FareQuoteState.getInstance().getPassengerCounts().getInfantCount() > 0)
        {
            infantTax = taxAmount(removeTax(taxKey, infantTaxes.listIterator()));
        }
        appendPriceLines(sb, adultFareTax.getAmountValue(), youngAdultTax, childTax, infantTax, false);
        sb.append("<br/><br/>");
    }

    // Finds the first tax whose key matches, removes it from the list and returns it
    public final FareTax removeTax(String taxCode, ListIterator<Taxes> li)
    {
        // Each caller passes a fresh iterator, so every search starts at the head of the list.
        // Within one entry the fare tax is checked before the aggregate airport tax, and the list
        // is unchanged when nothing matches.
        while (li.hasNext())
        {
            Taxes t = li.next();
            if (t.getFareTax() != null &&
                taxCode.equals(taxKey(t.getFareTax())))
            {
                li.remove();
                return t.getFareTax();
            }
            if (t.getAggregateAirportTax() != null &&
                taxCode.equals(taxKey(t.getAggregateAirportTax())))
            {
                li.remove();
                return t.getAggregateAirportTax();
            }
        }

        return null;
    }

    public final String taxKey(FareTax t)
    {
        // The key is the description followed directly by the country code, so Air tax with GB
        // gives Air taxGB; with no country code it is the description alone.
        if (t.getCountryCode() != null)
        {
            return t.getDescription() + t.getCountryCode();
        }
        return t.getDescription();
    }

    // Reads the totals and tax lists of each passenger type from the current fare quote
    public final void collectPrices()
    {
        // Each response category overwrites that type's fields; child and infant entries copy
        // their lists but add no keys, so their amounts appear only under keys collected from the
        // adult and young-adult breakdowns.
        for (PassengerTypePrice passengerTypePrice : FareQuoteState.getInstance().getQuoteResponse().getFlightPriceQuote().getPassengerTypeTicketValue())
        {
            switch (passengerTypePrice.getPassengerAgeCategory())
            {
                case ADULT:
                    adultGovernmentTotal = passengerTypePrice.getFlightPrice().getSubtotalTaxes();
                    // Adult and young-adult fee totals both add the adult admin fee; child and
                    // infant add their own.
                    adultFeeTotal = passengerTypePrice.getFlightPrice().getSurchargesAndFeesAmount().doubleValue() +
                            FareQuoteState.getInstance().getQuoteResponse().getFeesAndSurcharges().getOnlineBookingFeeDetails().getAdultAdminFee().doubleValue();
                    // Copied so that removals during buildMessage leave the response's breakdown
                    // list intact.
                    adultTaxes = new ArrayList<Taxes>(passengerTypePrice.getFlightPrice().getTaxBreakdownOrEmpty());
                    for (Taxes t : passengerTypePrice.getFlightPrice().getTaxBreakdownOrEmpty())
                    {
                        // An entry carries a fare tax or an aggregate airport tax; the fare tax is
                        // used when both are set.
                        collectTax(t.getFareTax() != null ? t.getFareTax() : t.getAggregateAirportTax());
                    }
                    break;
                case YOUNG_ADULT:
                    youngAdultGovernmentTotal = passengerTypePrice.getFlightPrice().getSubtotalTaxes();
                    youngAdultFeeTotal = passengerTypePrice.getFlightPrice().getSurchargesAndFeesAmount().doubleValue() +
                            FareQuoteState.getInstance().getQuoteResponse().getFeesAndSurcharges().getOnlineBookingFeeDetails().getAdultAdminFee().doubleValue();
                    youngAdultTaxes = new ArrayList<Taxes>(passengerTypePrice.getFlightPrice().getTaxBreakdownOrEmpty());
                    for (Taxes t : passengerTypePrice.getFlightPrice().getTaxBreakdownOrEmpty())
                    {
                        collectTax(t.getFareTax() != null ? t.getFareTax() : t.getAggregateAirportTax());
                    }
                    break;
                case CHILD:
                    childGovernmentTotal = passengerTypePrice.getFlightPrice().getSubtotalTaxes();
                    childFeeTotal = passengerTypePrice.getFlightPrice().getSurchargesAndFeesAmount().doubleValue() +
                            FareQuoteState.getInstance().getQuoteResponse().getFeesAndSurcharges().getOnlineBookingFeeDetails().getChildAdminFee().doubleValue();
                    childTaxes = new ArrayList<Taxes>(passengerTypePrice.getFlightPrice().getTaxBreakdownOrEmpty());
                    break;
                case INFANT:
                    infantGovernmentTotal = passengerTypePrice.getFlightPrice().getSubtotalTaxes();
                    infantFeeTotal = passengerTypePrice.getFlightPrice().getSurchargesAndFeesAmount().doubleValue() +
                            FareQuoteState.getInstance().getQuoteResponse().getFeesAndSurcharges().getOnlineBookingFeeDetails().getInfantAdminFee().doubleValue();
                    infantTaxes = new ArrayList<Taxes>(passengerTypePrice.getFlightPrice().getTaxBreakdownOrEmpty());
                    break;
            }
        }
    }

    public final void appendInclusiveTotal(StringBuilder sb)
    {
        sb.append(context.getString(StringResourceIds.modal_inclusive_total));
        sb.append("<br/><br/>");

        // A fixed link wraps the localized more-details label.
        String secCharges = StringUtils2.buildLinkOpenTag("https://www.airline.example/travel/seccharge/public/en_gb")
            + context.getString(StringResourceIds.modal_more_details)
            + HtmlTagEnum.HREF.getClosingTag();
        sb.append(secCharges);
        sb.append("<br/><br/>");

        String fareMessage = FareQuoteState.getInstance().getQuoteResponse().getAdditionalPricingInformation();
        // The extra pricing text from the response is added unescaped into the HTML text.
        if (fareMessage != null && !fareMessage.isEmpty())
        {
            sb.append(fareMessage);
            sb.append("<br/><br/>");
        }

        sb.append(HtmlTagEnum.BOLD.getOpeningTag());
        sb.append(context.getString(StringResourceIds.modal_charges_applied));
        sb.append(HtmlTagEnum.BOLD.getClosingTag());
        sb.append("<br/><br/>");
        sb.append(context.getString(StringResourceIds.modal_certain_taxes));
        sb.append("<br/><br/>");
    }

    public final double taxAmount(FareTax fareTax)
    {
        // A missing tax counts as 0, which lets callers add removeTax results without null checks.
        if (fareTax != null)
        {
            return fareTax.getAmountValue();
        }

        return 0.0;
    }

    public final void collectTax(FareTax tax)
    {
        if (tax != null)
        {
            // Categories other than TAX and SURCHARGE produce no key and so no line.
            if (tax.getTaxCategory().equals(ChargeType.TAX))
            {
                governmentTaxKeys.add(taxKey(tax));
            }
            else if (tax.getTaxCategory().equals(ChargeType.SURCHARGE))
            {
                baFeeKeys.add(taxKey(tax));
            }
        }
    }

    /**
     * The young-adult, child and infant rows check their counts again because their holder fields
     * are null when the block is hidden. The adult row writes without a check, so its fields must
     * be set whenever the response has that category.
     */
    public final void fillPriceRow(PriceViewHolder priceHolder, PassengerTypePrice passengerTypePrice)
    {
        switch (passengerTypePrice.getPassengerAgeCategory())
        {
            case ADULT:
                priceHolder.adultFare.setText(FareQuoteState.getInstance().formatAmount(passengerTypePrice.getFlightPrice().getFareAmount()));
                // Example: taxes 40 and an admin fee of 5 display 45.
                priceHolder.adultTaxes.setText(formatTotal(
                        passengerTypePrice.getFlightPrice().getTaxAmount(),
                        FareQuoteState.getInstance().getQuoteResponse().getFeesAndSurcharges().getOnlineBookingFeeDetails().getAdultAdminFee()));
                priceHolder.adultTotalLabel.setText(formatTotalPrice(PassengerTypeLegacy.ADULT, FareQuoteState.getInstance().getPassengerCounts().getAdultCount()));
                // Example: two adults, fare 100, taxes 40 and admin fee 5 give (100 + 40) × 2 + 5
                // = 285, since the fee is added once and not per person.
                priceHolder.adultTotal.setText(formatTotalForPax(
                        FareQuoteState.getInstance().getPassengerCounts().getAdultCount(),
                        passengerTypePrice.getFlightPrice().getFareAmount(),
                        passengerTypePrice.getFlightPrice().getTaxAmount(),
                        FareQuoteState.getInstance().getQuoteResponse().getFeesAndSurcharges().getOnlineBookingFeeDetails().getAdultAdminFee()
                ));
                break;
            case YOUNG_ADULT:
                if (FareQuoteState.getInstance().getPassengerCounts().getYouthCount() <= 0)
                {
                    break;
                }
                priceHolder.youngAdultFare.setText(FareQuoteState.getInstance().formatAmount(passengerTypePrice.getFlightPrice().getFareAmount()));
                // Young-adult amounts use the adult admin fee, as collectPrices does.
                priceHolder.youngAdultTaxes.setText(formatTotal(
                        passengerTypePrice.getFlightPrice().getTaxAmount(),
                        FareQuoteState.getInstance().getQuoteResponse().getFeesAndSurcharges().getOnlineBookingFeeDetails().getAdultAdminFee()));
                priceHolder.youngAdultTotalLabel.setText(formatTotalPrice(PassengerTypeLegacy.YOUNG_ADULT, FareQuoteState.getInstance().getPassengerCounts().getYouthCount()));
                priceHolder.youngAdultTotal.setText(formatTotalForPax(
                        FareQuoteState.getInstance().getPassengerCounts().getYouthCount(),
                        passengerTypePrice.getFlightPrice().getFareAmount(),
                        passengerTypePrice.getFlightPrice().getTaxAmount(),
                        FareQuoteState.getInstance().getQuoteResponse().getFeesAndSurcharges().getOnlineBookingFeeDetails().getAdultAdminFee()
                ));
                break;
            case CHILD:
                if (FareQuoteState.getInstance().getPassengerCounts().getChildCount() > 0)
                {
                    priceHolder.childFare.setText(FareQuoteState.getInstance().formatAmount(passengerTypePrice.getFlightPrice().getFareAmount()));
                    priceHolder.childTaxes.setText(formatTotal(
                            passengerTypePrice.getFlightPrice().getTaxAmount(),
                            FareQuoteState.getInstance().getQuoteResponse().getFeesAndSurcharges().getOnlineBookingFeeDetails().getChildAdminFee()));
                    priceHolder.childTotalLabel.setText(formatTotalPrice(PassengerTypeLegacy.CHILD, FareQuoteState.getInstance().getPassengerCounts().getChildCount()));
                    priceHolder.childTotal.setText(formatTotalForPax(
                            FareQuoteState.getInstance().getPassengerCounts().getChildCount(),
                            passengerTypePrice.getFlightPrice().getFareAmount(),
                            passengerTypePrice.getFlightPrice().getTaxAmount(),
                            FareQuoteState.getInstance().getQuoteResponse().getFeesAndSurcharges().getOnlineBookingFeeDetails().getChildAdminFee()
                    ));
                }
                break;
            case INFANT:
                if (FareQuoteState.getInstance().getPassengerCounts().getInfantCount() > 0)
                {
                    priceHolder.infantFare.setText(FareQuoteState.getInstance().formatAmount(passengerTypePrice.getFlightPrice().getFareAmount()));
                    priceHolder.infantTaxes.setText(formatTotal(
                            passengerTypePrice.getFlightPrice().getTaxAmount(),
                            FareQuoteState.getInstance().getQuoteResponse().getFeesAndSurcharges().getOnlineBookingFeeDetails().getInfantAdminFee()));
                    priceHolder.infantTotalLabel.setText(formatTotalPrice(PassengerTypeLegacy.INFANT, FareQuoteState.getInstance().getPassengerCounts().getInfantCount()));
                    priceHolder.infantTotal.setText(formatTotalForPax(
                            FareQuoteState.getInstance().getPassengerCounts().getInfantCount(),
                            passengerTypePrice.getFlightPrice().getFareAmount(),
                            passengerTypePrice.getFlightPrice().getTaxAmount(),
                            FareQuoteState.getInstance().getQuoteResponse().getFeesAndSurcharges().getOnlineBookingFeeDetails().getInfantAdminFee()
                    ));
                }
                break;
        }
    }

    public final String formatTotal(BigDecimal taxes, BigDecimal adminFee)
    {
        // Null taxes count as 0 and a null or non-positive admin fee is left out, so the total is
        // never null.
        BigDecimal total = new BigDecimal(0);
        if (taxes != null)
        {
            total = taxes;
        }

        if (adminFee != null && adminFee.doubleValue() > 0)
        {
            total = total.add(adminFee);
        }

        return FareQuoteState.getInstance().formatAmount(total);
    }

    public final String formatTotalForPax(int paxCount, BigDecimal baseFare, BigDecimal taxes, BigDecimal adminFee)
    {
        BigDecimal total = new BigDecimal(0);
        // If either the fare or the taxes is null, the passenger part stays 0 and only the admin
        // fee remains.
        if (baseFare != null && taxes != null)
        {
            total = baseFare.add(taxes).multiply(new BigDecimal(paxCount));
        }

        if (adminFee != null && adminFee.doubleValue() > 0)
        {
            total = total.add(adminFee);
        }

        return FareQuoteState.getInstance().formatAmount(total);
    }

    public final String formatTotalPrice(PassengerTypeLegacy passengerType, int numberOfPaxForType)
    {
        // Uses the singular name for counts of 0 or 1 and the plural above 1.
        return context.getString(StringResourceIds.modal_total_price, numberOfPaxForType, numberOfPaxForType > 1 ? passengerType.getDisplayNameForPlural() : passengerType.getDisplayName());
    }

    public String formatPricePerPax(AgeCategory category, double price, boolean bold)
    {
        // The category's value is lowercased for the sentence; the bold form is used only by the
        // total section.
        String formattedPrice = context.getString(StringResourceIds.modal_price_per_pax_type, FareQuoteState.getInstance().formatPrice(price), category.value().toLowerCase());
        if (bold)
        {
            formattedPrice = HtmlTagEnum.BOLD.getOpeningTag() + formattedPrice + HtmlTagEnum.BOLD.getClosingTag();
        }
        return formattedPrice;
    }

}
