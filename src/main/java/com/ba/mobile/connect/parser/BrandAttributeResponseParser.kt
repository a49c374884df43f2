/*
 * Adds nothing to FirstJsonElement; all behaviour comes from that base class.
 */
package com.ba.mobile.connect.parser

import com.ba.mobile.connect.json.FirstJsonElement

class BrandAttributeResponseParser : FirstJsonElement()
