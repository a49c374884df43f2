package unnamed

/**
 * Declaration order fixes ordinal values; reordering changes ordinal() and values() order.
 */
enum class AddressField {
    /**
     * ADDRESS_LINE_1 The first line of the street address.
     * ADDRESS_LINE_2 The second line of the street address.
     * ADDRESS_LINE_3 The third line of the street address.
     * STATE The state of the address.
     * POST_CODE The postal code of the address.
     * COUNTRY The country of the address.
     */
    ADDRESS_LINE_1, ADDRESS_LINE_2, ADDRESS_LINE_3, STATE, POST_CODE, COUNTRY, UNKNOWN;
}
