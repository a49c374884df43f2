package com.ba.mobile.enums;

/**
 * The kinds of amount in an upgrade quote's fares, as named by each Fare's FareType.
 */
public enum UpgradePriceTypeEnum {
    FARE,
    TAX,
    CHARGE
}
