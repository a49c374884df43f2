package unnamed;

/**
 * What a list of ticket changes asks of the page that shows it: the kind of ticket, and enabling
 * the page's continue button.
 */
public interface UpgradeFragmentContract {

    void setContinueButtonEnabled(boolean enabled, boolean cardDeclined);

    TicketType getTicketType();
}
