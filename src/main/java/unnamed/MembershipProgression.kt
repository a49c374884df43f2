package unnamed

/**
 * A member's progress through the current collection year: tier points always, and the flight,
 * flight-product tier point and eligible-flight thresholds when the tier asks for them.
 */
data class MembershipProgression(
    val tierPoints: ThresholdValues,
    val flights: ThresholdValues?,
    val baPoints: ThresholdValues?,
    val eligibleFlights: ThresholdValues?,
)
