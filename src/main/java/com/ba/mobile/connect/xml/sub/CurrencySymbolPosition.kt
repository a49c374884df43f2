/*
 * Right or Left, read from CurrencySymbolPosition element text by Simple XML.
 */
package com.ba.mobile.connect.xml.sub

import org.simpleframework.xml.Root

@Root(name = "CurrencySymbolPosition", strict = false)
enum class CurrencySymbolPosition {
    Right,
    Left
}
