package unnamed

import java.time.ZonedDateTime

/**
 * endDate is zoned, so its instant does not depend on the device zone.
 */
interface CountdownFactory {

  /**
   * Creates a countdown towards the given end date
   * @param endDate the date the countdown runs to
   * @param countdownDays the countdown length in days
   * @return CountdownUiModel object to display
   *
   */
  fun create(endDate: ZonedDateTime?, countdownDays: Int): CountdownUiModel?
}
