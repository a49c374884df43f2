package unnamed

/**
 * Implementations hand out their ImportantInformation2 delegate through getDelegate.
 */
interface ResultProvider {

  fun getDelegate(): ImportantInformation2
}
