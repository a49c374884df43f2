package unnamed

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * A passenger's name as a response gives it; absent parts stay null.
 */
@Root(name = "PassengerName", strict = false)
data class PassengerName(
    @field:Element(name = "Title", required = false)
    var title: String? = null,
    @field:Element(name = "FirstName", required = false)
    var firstName: String? = null,
    @field:Element(name = "LastName", required = false)
    var lastName: String? = null
)
