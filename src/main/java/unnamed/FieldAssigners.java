package unnamed;

/**
 * FieldAssigners - Sets fields on a SalesHubHeaderView.
 */
public final class FieldAssigners {
    
    // Assigns the header's countdown UI factory
    public static void assignC(SalesHubHeaderView target, CountdownFactory component) {
        // Stores the factory as given, null included; target must be non-null or this throws.
        target.countdownUiFactory = component;
    }
    
    // Assigns the header's layout helper
    public static void assignD(SalesHubHeaderView target, SalesHubLayoutResources component) {
        // Same rule as assignC: target must be non-null, and a null component is stored unchecked.
        target.layoutHelper = component;
    }
}
