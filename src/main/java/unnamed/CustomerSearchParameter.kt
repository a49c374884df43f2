package unnamed

import com.thoughtworks.xstream.annotations.XStreamAlias

/**
 * One name/value pair of a saved customer search in the recent-searches XML service's reply
 * (a Parameter element with Name and Value children).
 */
@XStreamAlias("Parameter")
data class CustomerSearchParameter(
    @field:XStreamAlias("Name") val name: String,
    @field:XStreamAlias("Value") val value: String
)
