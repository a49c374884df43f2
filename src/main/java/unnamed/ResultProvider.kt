package unnamed

/**
 * The payment options as the service's answer maps them: each kind carries the important
 * information to show.
 */
interface ResultProvider {

  val importantInformation: ImportantInformation2
}
