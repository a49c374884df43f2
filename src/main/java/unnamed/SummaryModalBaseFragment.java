package unnamed;

/**
 * Base of the older summary modals: logs its section and screen with the context data on each
 * resume, as the price breakdown modals do.
 */
public abstract class SummaryModalBaseFragment extends PriceBreakdownBaseFragment {
}
