package unnamed;

import java.util.Map;

/**
 * Builds the eVar context data of analytics events from the current search. Callers name the
 * interaction data buildEvars, getEvars and getInteractionContextData as well.
 */
public interface AdobeEvarsProvider {

    int getPassengerCount();

    Map<String, Object> getInteractionData(AppSection appSection, ContextDataKey contextDataKey);

    Map<String, Object> getRouteData();

    Integer getTripLengthDays();

    String getPassengerBreakdown();

    String getRewardPassengerBreakdown();

    int getRewardPassengerCount();

    default Map<String, Object> buildEvars(AppSection appSection, ContextDataKey contextDataKey) {
        return getInteractionData(appSection, contextDataKey);
    }

    default Map<String, Object> getEvars(AppSection appSection, ContextDataKey contextDataKey) {
        return getInteractionData(appSection, contextDataKey);
    }

    default Map<String, Object> getInteractionContextData(AppSection appSection, ContextDataKey contextDataKey) {
        return getInteractionData(appSection, contextDataKey);
    }
}
