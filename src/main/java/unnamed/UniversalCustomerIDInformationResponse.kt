/*
 * Maps an XML WSError element onto the nullable wsError field through an XStream alias.
 */
package unnamed

import com.thoughtworks.xstream.annotations.XStreamAlias

data class UniversalCustomerIDInformationResponse(
    @field:XStreamAlias("WSError") val wsError: WsError? = null
)
