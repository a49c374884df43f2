/*
 * Labels each step of the upgrade flow with a title, stored both as resolved text and as its
 * resource id, and maps that text back to a step.
 */
package com.ba.mobile.enums;

import com.ba.mobile.R;

import unnamed.ResourceUtils;

public enum UpgradeEnum {
    OFFER_DETAILS(ResourceUtils.getString(R.string.upgrade), R.string.upgrade),
    OFFER_LISTINGS(ResourceUtils.getString(R.string.upgrade), R.string.upgrade),
    TICKET_CHANGE(ResourceUtils.getString(R.string.upgrade_changes_to_your_ticket), R.string.upgrade_changes_to_your_ticket),
    PAYEE_SELECTOR(ResourceUtils.getString(R.string.upgrade_person_paying), R.string.upgrade_person_paying),
    PAYEE_DETAILS(ResourceUtils.getString(R.string.upgrade_person_paying), R.string.upgrade_person_paying),
    PAYMENT_DETAILS(ResourceUtils.getString(R.string.upgrade_payment_details), R.string.upgrade_payment_details),
    PAYMENT_CONFIRMATION(ResourceUtils.getString(R.string.upgrade_confirmation), R.string.upgrade_confirmation);

    private String name;
    private int resId;

    UpgradeEnum(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }

    public String getName(){
        return name;
    }

    public int getResId(){
        return resId;
    }

    /**
     * The match is on resolved text and is case-sensitive. The first match in declaration order
     * wins, so the "upgrade" text gives OFFER_DETAILS, never OFFER_LISTINGS, and the person-paying
     * text gives PAYEE_SELECTOR. A null or unmatched value returns null, so callers must check for
     * it.
     */
    public static UpgradeEnum fromValue(final String value) {
        if (value != null) {
            for (final UpgradeEnum enumItem : values()) {
                if (enumItem.name.equals(value)) {
                    return enumItem;
                }
            }
        }
        return null;
    }
}
