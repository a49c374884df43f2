/*
 * Supplies analytics values for the provider interface it implements. Most getters read the
 * current search from FareQuoteState.getInstance().getPassengerCounts() and fall back to 0, null
 * or an empty string when there is none. The reward getters instead read static counts from
 * RewardFlightPlanStorage. Every call reads the state afresh, so each result matches the search
 * that is current at that moment.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AnalyticsDataProviderImpl implements AdobeEvarsProvider {

    @Override
    public int getPassengerCount() {
        SearchParams sp = FareQuoteState.getInstance().getPassengerCounts();

        if (sp == null) {
            return 0;
        } else {
            return sp.getTotalPassengers();
        }
    }

    @Override
    public Map<String, Object> getInteractionData(AppSection appSection, ContextDataKey contextDataKey) {
        Map<String, Object> data = new HashMap<>();
        // Builds one entry under the interactions key. For example, a section value "Home" and a
        // key value "tap" give "App: Home: tap".
        data.put(ContextDataKey.INTERACTIONS_EVAR.contextDataKey, String.format("App: %s: %s", appSection.appSection, contextDataKey.contextDataKey));

        return data;
    }

    @Override
    public Map<String, Object> getRouteData() {
        SearchParams searchParams = FareQuoteState.getInstance().getPassengerCounts();

        Map<String, Object> data = new HashMap<>();

        if (searchParams == null) {
            // With no search, the route key is still present but maps to null, which HashMap
            // allows.
            data.put(ContextDataKey.ROUTE_EVAR.contextDataKey, null);
        } else {
            String origin = searchParams.getOriginName();
            String destination = searchParams.getDestinationName();

            String tripCode;

            // When isNonStop() is true the code spells out both legs. Origin "A" and destination
            // "B" give "A-B-B-A"; otherwise the code is "A-B".
            if (searchParams.isNonStop()) {
                tripCode = origin + "-" + destination + "-" + destination + "-" + origin;
            } else {
                tripCode = origin + "-" + destination;
            }

            data.put(ContextDataKey.ROUTE_EVAR.contextDataKey, tripCode);
        }

        return data;
    }

    @Override
    public Integer getTripLengthDays() {
        SearchParams sp = FareQuoteState.getInstance().getPassengerCounts();

        if (sp == null) {
            return null;
        }

        // Whole days between return and departure, truncated: 36 hours gives 1, and less than 24
        // hours gives 0 and so null. Only searches where isNonStop() is true reach this point.
        if (sp.isNonStop()) {
            Long diff = sp.getReturnDate().getCalendar().getTimeInMillis() - sp.getDepartureDate().getCalendar().getTimeInMillis();
            if (TimeUnit.MILLISECONDS.toDays(diff) == 0L) {
                return null;
            }
            return (int) TimeUnit.MILLISECONDS.toDays(diff);
        }
        return null;
    }

    @Override
    public String getPassengerBreakdown() {
        SearchParams sp = FareQuoteState.getInstance().getPassengerCounts();

        if (sp == null) {
            return "";
        }

        // The empty separators join the counts directly. For example, 2 adults, 1 child, 0 infants
        // and 0 youths give "2100".
        return new StringBuilder()
                .append(sp.getAdultCount())
                .append("")
                .append(sp.getChildCount())
                .append("")
                .append(sp.getInfantCount())
                .append("")
                .append(sp.getYouthCount()).toString();
    }

    @Override
    public String getRewardPassengerBreakdown() {
        // The reward order differs from getPassengerBreakdown: adults, young adults, children,
        // then infants.
        return new StringBuilder()
                .append(RewardFlightPlanStorage.getAdults())
                .append("")
                .append(RewardFlightPlanStorage.getYoungAdults())
                .append("")
                .append(RewardFlightPlanStorage.getChildren())
                .append("")
                .append(RewardFlightPlanStorage.getInfants()).toString();
    }

    @Override
    public int getRewardPassengerCount() {
        // Sums the same four stored counts that getRewardPassengerBreakdown joins.
        return RewardFlightPlanStorage.getAdults()
                + RewardFlightPlanStorage.getChildren()
                + RewardFlightPlanStorage.getYoungAdults()
                + RewardFlightPlanStorage.getInfants();
    }
}
