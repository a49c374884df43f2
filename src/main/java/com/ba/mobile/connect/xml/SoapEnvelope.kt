/*
 * Outermost SOAP Envelope: Body is required, so a reply without it fails to parse, while Header is
 * optional and read as a String.
 */
package com.ba.mobile.connect.xml

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root
import unnamed.ServerResponse

@Root(name = "Envelope", strict = false)
class SoapEnvelope : ServerResponse() {
    @field:Element(name = "Body")
    var body: Body? = null

    @field:Element(name = "Header", required = false)
    var header: String? = null
}
