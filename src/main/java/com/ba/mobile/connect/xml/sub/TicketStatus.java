/*
 * Enumerates ticket statuses, each tied to display text that is read from string resources when
 * the enum is first loaded.
 */
package com.ba.mobile.connect.xml.sub;

import com.ba.mobile.R;

import unnamed.ResourceUtils;

public enum TicketStatus {

    ISSUED(ResourceUtils.getString(R.string.TICKET_STATUS_ISSUED)),
    REFUNDED(ResourceUtils.getString(R.string.TICKET_STATUS_REFUNDED)),
    VOIDED(ResourceUtils.getString(R.string.TICKET_STATUS_VOIDED));

    private final String value;

    TicketStatus(String value) {
        this.value = value;
    }

    /**
     * Returns the constant whose resource text equals v exactly, case included. It returns null
     * when v is null or when no text matches.
     */
    public static TicketStatus fromValue(String v) {
        if (v != null) {
            for (TicketStatus c : TicketStatus.values()) {
                if (c.value.equals(v)) {
                    return c;
                }
            }
        }
        return null;
    }

    public String value() {
        return value;
    }

}
