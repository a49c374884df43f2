// Stand-in for the Datatrans payment SDK (ch.datatrans.payment), which no registry serves:
// when the currency conversion (DCC) offer is shown for a saved payment method.
package ch.datatrans.payment.api;

public enum DCCShowMode {
    ALWAYS,
    NEVER,
    SMART
}
