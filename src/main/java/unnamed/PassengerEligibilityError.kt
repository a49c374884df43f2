/*
 * Maps XML error codes to enum constants through XStream aliases and an enum converter, with
 * GENERIC marked as the default value.
 */
package unnamed

import com.ba.mobile.common.network.converters.XmlStringToEnumConverter
import com.thoughtworks.xstream.annotations.XStreamAlias
import com.thoughtworks.xstream.annotations.XStreamConverter

@XStreamConverter(XmlStringToEnumConverter::class)
enum class PassengerEligibilityError {
    @XStreamAlias("MBP20001")
    MBP20001_ROUTE_INELIGIBLE,

    @XStreamAlias("MBP20002")
    MBP20002_INFANT_INELIGIBLE,

    @XmlEnumDefaultValue
    GENERIC
}
