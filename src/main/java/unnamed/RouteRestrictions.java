package unnamed;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The routes that the native booking flow may not sell (the restricted routes list): each route,
 * as "FROM-TO", with the first and last day it is restricted. The plan page sends a restricted
 * route's search to the web booking instead. The list's loader (the older
 * LHBRestrictRoutesMessageFactory) is in the build, but nothing registers or starts it, so no
 * route is restricted until one is restricted here.
 */
public final class RouteRestrictions {

    private static final RouteRestrictions INSTANCE = new RouteRestrictions();

    private final Map<String, Date[]> restricted = new HashMap<>();

    public static RouteRestrictions getInstance() {
        return INSTANCE;
    }

    public synchronized void restrict(String from, String to, Date firstDay, Date lastDay) {
        restricted.put(from + "-" + to, new Date[]{firstDay, lastDay});
    }

    /** The restricted route between the two codes, or null when the route is not restricted. */
    public synchronized String getRoute(String from, String to) {
        String route = from + "-" + to;
        return restricted.containsKey(route) ? route : null;
    }

    /**
     * Whether the trip flies a restricted route on a restricted day: the outbound leg, or on a
     * return trip the inbound leg. nativeFlow tells that the native booking flow would sell it.
     */
    public synchronized boolean isRestricted(String outboundRoute, String inboundRoute, Date outboundDate,
                                             Date inboundDate, boolean isReturn, boolean nativeFlow) {
        return nativeFlow && (restrictedOn(outboundRoute, outboundDate) || (isReturn && restrictedOn(inboundRoute, inboundDate)));
    }

    private boolean restrictedOn(String route, Date day) {
        Date[] days = route == null ? null : restricted.get(route);
        return days != null && day != null && !day.before(days[0]) && !day.after(days[1]);
    }
}
