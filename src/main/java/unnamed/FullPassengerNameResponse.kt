/*
 * Holds a name that XStream reads from a FullPersonName2 element, each field mapped from its
 * aliased child, and absent fields stay null.
 */
package unnamed

import com.thoughtworks.xstream.annotations.XStreamAlias

@XStreamAlias("FullPersonName2")
data class FullPassengerNameResponse(
    @XStreamAlias("Title") val title: String? = null,
    @XStreamAlias("FirstName") val firstName: String? = null,
    @XStreamAlias("Initial") val initial: List<String>? = null,
    @XStreamAlias("LastName") val lastName: String? = null
)
