/*
 * Enumerates a non-mobile connection and four mobile network generations.
 */
package com.ba.mobile.connect.model

enum class ConnectionType {
    NON_MOBILE, MOBILE_2G, MOBILE_3G, MOBILE_4G, MOBILE_5G
}
