/*
 * XStream maps the tns:UpdateSearchResponse element, and a missing WSError child leaves wsError
 * null.
 */
package unnamed

import com.thoughtworks.xstream.annotations.XStreamAlias

@XStreamAlias("tns:UpdateSearchResponse")
data class UpdateSearchResponse(@XStreamAlias("WSError") val wsError: WsError2? = null)
