package unnamed;

/**
 * The restricted routes list as the restrict-routes file sends it, parsed with Gson by
 * LHBRestrictRoutesParser. Nothing reads its fields, so it holds none.
 */
public class RestrictRoutes {
}
