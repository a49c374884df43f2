/*
 * Renders one list row whose header is a from-to journey title and whose body is HTML text. In
 * fare mode the row resolves its flight and segment from FareQuoteState by the fare's city codes.
 * bindView then shows change and refund rules with penalty amounts filled in, the operating
 * carrier, product attributes and, behind a feature flag, meal details. In segment-only mode only
 * meal details are shown, and only when a meal description exists. The body is assembled by the
 * build and append helpers and passed to StringUtils2.setHtmlText.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.common.model.selling.network.FullFlight;
import com.ba.mobile.common.model.selling.network.FullFlightSegment;
import com.ba.mobile.common.model.selling.network.ProductAttribute;
import com.ba.mobile.common.model.shared.Airport;
import com.ba.mobile.enums.HtmlTagEnum;
import com.ba.mobile.enums.UrlEnum;
import com.ba.mobile.selling.farequote.model.network.FareFlight;
import com.ba.mobile.selling.farequote.model.network.FareRulePenaltyFee;
import com.ba.mobile.selling.farequote.model.network.SimplifiedFareRuleForJourney;
import com.ba.mobile.ui.MyTextView;
import com.ba.mobile.ui.view.ViewType;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AboutYourFlightDetailItem extends BaseDetailItem
{
    public FullFlight flight;
    public FullFlightSegment segment;

    public SimplifiedFareRuleForJourney fareRule;
    public FareFlight fareFlight;
    public List<ProductAttribute> attributes;
    public Boolean segmentOnly;

    public AboutYourFlightDetailItem(Context context, SimplifiedFareRuleForJourney fareRule, FareFlight fareFlight, List<ProductAttribute> productAttributes)
    {
        super(context);
        this.fareRule = fareRule;
        this.fareFlight = fareFlight;
        this.attributes = productAttributes;
        segmentOnly = false;

        // The flight is found by the fare's origin and destination city codes, and the segment is
        // then looked up from that flight, so this order is required.
        flight = FareQuoteState.getInstance().findFlight(fareFlight.getOriginCityCode(), fareFlight.getDestinationCityCode());
        segment = FareQuoteState.getInstance().findSegment(flight);
    }

    /**
     * Segment-only mode leaves fareRule, fareFlight and attributes null, so only the
     * food-and-drinks path of bindView may run on such an item.
     */
    public AboutYourFlightDetailItem(Context context, FullFlightSegment fullFlightSegment)
    {
        super(context);
        flight = FareQuoteState.getInstance().findFlightForSegment(fullFlightSegment);
        segmentOnly = true;
        // The segment is re-resolved through the found flight rather than taken from the argument.
        segment = FareQuoteState.getInstance().findSegment(flight);
    }

    public static class ViewHolder
    {
        public MyTextView header;
        public MyTextView body;
    }

    @Override
    public int getLayoutResId()
    {
        return LayoutIds3.nfs_about_your_flight_row;
    }

    @Override
    public Object createViewHolder(View v)
    {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.body = (MyTextView) v.findViewById(ViewIds.body);
        viewHolder.header = (MyTextView) v.findViewById(ViewIds.header);
        {
            return viewHolder;
        }
    }

    @Override
    public void bindView(View view, int position)
    {
        // Casts the view tag to ViewHolder, so the tag must hold the object built by
        // createViewHolder.
        ViewHolder holder = (ViewHolder) view.getTag();

        StringBuilder builder;
        if (segmentOnly)
        {
            builder = new StringBuilder();
            appendFoodAndDrinks(builder);
            String e = builder.toString();
            // appendFoodAndDrinks adds nothing when there is no meal description; in that case
            // neither header nor body is set here.
            if (!e.isEmpty())
            {
                holder.header.setText(buildJourneyTitle());
                StringUtils2.setHtmlText(holder.body, e);
            }
        }
        else
        {
            holder.header.setText(buildJourneyTitle());
            StringUtils2.setHtmlText(holder.body, buildChangesText());
            //Set max lines to display so that it is not too long.
            holder.body.setMaxLines(5);
        }

    }

    @Override
    public int getViewType()
    {
        return ViewType.MODAL_ABOUT_YOUR_FLIGHTS.ordinal();
    }

    public final String linkifyWebsites(String description)
    {
        StringBuffer result = new StringBuffer();
        Pattern websiteRegex =
                Pattern.compile("(www\\.\\w*\\.com)");
        Matcher matcher = websiteRegex.matcher(description);
        while (matcher.find())
        {
            String opening = StringUtils2.buildLinkOpenTag("http://" + matcher.group(1));
            if(opening != null)
            {
                matcher.appendReplacement(result, opening + matcher.group(1) + HtmlTagEnum.HREF.getClosingTag());
            }
        }
        matcher.appendTail(result);
        return result.toString();
    }

    /**
     * Needs fareRule and flight, so it is used only in fare mode. The order is: a changes heading
     * with the cancel text, a paragraph opened inside the cancel heading and closed after the
     * refund text, the operating carrier, the attributes, and then optional meals.
     */
    public final String buildChangesText()
    {
        StringBuilder changesText = new StringBuilder();
        changesText.append(StringUtils2.wrapInTag(HtmlTagEnum.BOLD, context.getString(StringIds.modal_changes)));
        changesText.append(StringUtils2.wrapInTag(HtmlTagEnum.LINE_BREAK, buildCancelText()));
        changesText.append(StringUtils2.wrapInTag(HtmlTagEnum.BOLD, HtmlTagEnum.PARAGRAPH.getOpeningTag() + context.getString(StringIds.modal_cancel_your_flight)));
        changesText.append(StringUtils2.wrapInTag(HtmlTagEnum.LINE_BREAK, buildRefundText()));
        changesText.append(HtmlTagEnum.PARAGRAPH.getClosingTag());
        // The operating carrier fills the format slot of the localised template.
        changesText.append(StringUtils2.wrapInTag(HtmlTagEnum.BOLD, String.format(context.getString(StringIds.modal_operated_by), flight.getOperatingCarrier())));
        changesText.append(buildAttributesHtml());
        if(FeatureFlags.isEnabled())
        {
            appendFoodAndDrinks(changesText);
        }
        return changesText.toString();
    }

    /**
     * Returns "" for null, the display name when the airport is known, and otherwise the code
     * itself; for example, an unknown "XYZ" returns "XYZ".
     */
    public final String getAirportName(@Nullable String code)
    {
        if (code == null)
        {
            return "";
        }
        Airport airport = AirportDatabase.getInstance().findAirport(code);
        if (airport != null)
        {
            return airport.getDisplayName();
        }
        return code;
    }

    /**
     * Replaces every #C with the same-class change fee and every #U with the higher-class fee; a
     * placeholder whose fee is null stays in the text.
     */
    public final String buildCancelText()
    {
        String cancelText = fareRule.getFareRule().getFareRuleChangesText();

        if(fareRule.getChangeToSameSellingClassPenaltyFee() != null && cancelText.contains("#C"))
        {
            cancelText = cancelText.replace("#C", formatPenalty(fareRule.getChangeToSameSellingClassPenaltyFee()));
        }
        if(fareRule.getChangeToHigherClassPenaltyFee() != null && cancelText.contains("#U"))
        {
            cancelText = cancelText.replace("#U", formatPenalty(fareRule.getChangeToHigherClassPenaltyFee()));
        }
        return cancelText;
    }

    /**
     * A one-character symbol is prefixed to the amount, so "$" with 50 gives "$50"; any longer
     * symbol falls back to the currency code, giving for example "CHF50".
     */
    @NonNull
    public final String formatPenalty(FareRulePenaltyFee penalty)
    {
        String currency = penalty.getCurrency();
        String sign = StringUtils2.getCurrencySymbol(currency);
        String amount = String.valueOf(penalty.getCurrencyAmount());
        if(sign.length() == 1)
        {
            return sign + amount;
        }
        else
        {
            return currency + amount;
        }
    }

    /**
     * Both paths begin the output with two line breaks. With attributes, those breaks are followed
     * by a list of bullets; without attributes, the builder is empty at the check below, so only
     * the two breaks are returned.
     */
    public final String buildAttributesHtml()
    {
        StringBuilder sb = new StringBuilder();
        if(attributes != null && !attributes.isEmpty())
        {
            sb.append(HtmlTagEnum.LINE_BREAK.getOpeningTag());
            sb.append(HtmlTagEnum.LINE_BREAK.getOpeningTag());
            sb.append(HtmlTagEnum.LIST.getOpeningTag());
            for (ProductAttribute productAttribute : attributes)
            {
                String productDescription;

                if(InputValidator.isValidUrl(productAttribute.getUrlLink()))
                {
                    productDescription = linkifyWebsites(productAttribute.getAttributeDescription());
                }
                else
                {
                    String href = buildAttributeUrl(productAttribute);
                    productDescription = StringUtils2.buildLinkOpenTag(href) + productAttribute.getAttributeDescription() + HtmlTagEnum.HREF.getClosingTag();
                }
                sb.append(StringUtils2.wrapInTag(HtmlTagEnum.BULLET, productDescription));
            }
            sb.append(HtmlTagEnum.LIST.getClosingTag());
        }
        if (sb.toString().isEmpty())
        {
            sb.append(HtmlTagEnum.LINE_BREAK.getOpeningTag());
            sb.append(HtmlTagEnum.LINE_BREAK.getOpeningTag());
        }
        return sb.toString();
    }

    public final String buildRefundText()
    {
        String refundText = fareRule.getFareRule().getFareRuleRefundsText();
        // Every #R is replaced with the refund fee; if the fee is null, the placeholder stays in
        // the text.
        if (fareRule.getRefundPenaltyFee() != null && refundText.contains("#R"))
        {
            refundText = refundText.replace("#R", formatPenalty(fareRule.getRefundPenaltyFee()));
        }
        return refundText;
    }

    public final String buildJourneyTitle()
    {
        // Both airport codes come from the flight's basic details and are turned into names by
        // getAirportName.
        return context.getString(StringIds.journey_from_to, getAirportName(flight.getBasicFlight().getDepartureAirportCode()), getAirportName(flight.getBasicFlight().getArrivalAirportCode()));
    }

    /**
     * Appends a bold title and one bullet only when the segment has a non-empty meal description;
     * otherwise the builder is left unchanged, which is what bindView's emptiness check depends
     * on.
     */
    public final void appendFoodAndDrinks(StringBuilder builder)
    {
        String foodAndDrinks = "";
        if (segment != null && segment.getMealAttributes() != null && !segment.getMealAttributes().getMealDescription().isEmpty())
        {
           foodAndDrinks = StringUtils2.wrapInTag(HtmlTagEnum.BULLET, segment.getMealAttributes().getMealDescription());
        }
        if(!foodAndDrinks.isEmpty())
        {
            builder.append(StringUtils2.wrapInTag(HtmlTagEnum.BOLD, context.getString(StringIds.modal_food_and_drinks_title)));
            builder.append(foodAndDrinks);
        }
    }

    /**
     * Fills every {insert} in the base link with the attribute's URL link; for example,
     * "a/{insert}" with "b" gives "a/b". A base link without the placeholder is returned
     * unchanged.
     */
    public final String buildAttributeUrl(ProductAttribute productAttribute)
    {
        String url = UrlEnum.BASE_LINK.getUrl();
        if(url.contains("{insert}"))
        {
            return url.replace("{insert}", productAttribute.getUrlLink());
        }
        return url;
    }
}
