package unnamed;

/**
 * The check-in service's answer to a journey's acceptance: the journey it accepted and whether its
 * travelers are now checked in.
 */
public class LocalAcceptance {
    private String journeyId;
    private boolean checkedIn;

    public String getJourneyId() {
        return journeyId;
    }

    public boolean isCheckedIn() {
        return checkedIn;
    }
}
