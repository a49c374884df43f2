package unnamed;

/**
 * Holds styleables resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class StyleableIds {
    public static int[] DlToolbar = ResourceStyleables.DlToolbar;
    public static int DlToolbar_logoType = ResourceStyleables.DlToolbar_logoType;
    public static int[] FlightDetailTimelineView = R.styleable.FlightDetailTimelineView;
    public static int FlightDetailTimelineView_circleHorizontalMargin = R.styleable.FlightDetailTimelineView_circleHorizontalMargin;
    public static int FlightDetailTimelineView_circleVerticalMargin = R.styleable.FlightDetailTimelineView_circleVerticalMargin;
    public static int FlightDetailTimelineView_connectorVerticalMargin = R.styleable.FlightDetailTimelineView_connectorVerticalMargin;

    private StyleableIds() {
    }
}
