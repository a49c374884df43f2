/*
 * Both title and subtitle read the current fare quote from the FareQuoteState singleton and return
 * the same weighted total as text, so they agree while that state is unchanged. Each call walks
 * the passenger type prices again and reads the traveller counts again, so the result follows
 * whatever the singleton holds at call time.
 */
package unnamed;

import com.ba.mobile.common.model.shared.AgeCategory;
import com.ba.mobile.selling.farequote.model.network.PassengerTypePrice;

import java.util.List;

/**
 * Sums the quoted prices per passenger type, weighted by the number of passengers of each age category.
 */
public class FareTotalCalculator implements TitledItem
{
    @Override
    public String getTitle()
    {
        final FareQuoteState fqs = FareQuoteState.getInstance();
        // If any step in this chain returns null, a NullPointerException follows before any
        // summing.
        List<PassengerTypePrice> PassengerPrices = fqs.getQuoteResponse().getFlightPriceQuote().getPassengerTypeTicketValue();
        float passTotal = 0.0F;


        for(PassengerTypePrice passengerType : PassengerPrices)
        {
            AgeCategory category = passengerType.getPassengerAgeCategory();
            // Amounts are narrowed to float, so the total carries float rounding.
            float thisPrice = passengerType.getFlightPrice().getAmount().floatValue();
            int pass;
            // Switching on a null category throws NullPointerException. A category without a case
            // counts zero travellers, so its price adds nothing.
            switch (category)
            {
                case ADULT:
                    pass = FareQuoteState.getInstance().getAdultCount();
                    break;

                case YOUNG_ADULT:
                    pass = FareQuoteState.getInstance().getYoungAdultCount();
                    break;

                case CHILD:
                    pass =  FareQuoteState.getInstance().getChildCount();
                    break;

                case INFANT:
                    pass = FareQuoteState.getInstance().getInfantCount();
                    break;

                default:
                    pass = 0;
            }
            // For example, an adult price of 100.5 with 2 adults and a child price of 50 with 1
            // child gives 201.0 + 50.0, returned as "251.0". An empty price list gives "0.0".
            passTotal += pass * thisPrice;
        }
        return String.valueOf(passTotal);
    }

    /**
     * Computes the same weighted sum as getTitle despite the variable name, but reads
     * each price's amount the same way.
     */
    @Override
    public String getSubtitle()
    {
        final FareQuoteState fqs = FareQuoteState.getInstance();
        List<PassengerTypePrice> passTypePrices = fqs.getQuoteResponse().getFlightPriceQuote().getPassengerTypeTicketValue();
        float perPassengerPrice = 0.0F;

        for(PassengerTypePrice passengerType : passTypePrices)
        {
            AgeCategory category = passengerType.getPassengerAgeCategory();
            float price = passengerType.getFlightPrice().getAmount().floatValue();

            int passCount;
            switch (category)
            {
                case ADULT:
                    passCount = FareQuoteState.getInstance().getAdultCount();
                    break;

                case YOUNG_ADULT:
                    passCount = FareQuoteState.getInstance().getYoungAdultCount();
                    break;

                case CHILD:
                    passCount =  FareQuoteState.getInstance().getChildCount();
                    break;

                case INFANT:
                    passCount = FareQuoteState.getInstance().getInfantCount();
                    break;

                default:
                    passCount = 0;
            }
            perPassengerPrice += passCount * price;
        }
        return String.valueOf(perPassengerPrice);
    }
}
