package unnamed

/** True when the text has something to show: not null and not blank. */
fun String?.isDisplayable(): Boolean = !isNullOrBlank()
