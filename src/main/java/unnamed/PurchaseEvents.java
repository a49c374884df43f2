/*
 * Builds the purchase events string for analytics. The outer class has no instances and only hosts
 * the Builder. The Builder collects optional string values, and build keeps the non-null ones.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The events of a booking's purchase as analytics reports take them: the values set, as
 * name=value pairs joined by commas in the order below; a card-only purchase leaves out the
 * vouchers' amounts.
 */
public final class PurchaseEvents {

    private PurchaseEvents() {
    }

    public static final class Builder {
        private String amount;
        private String currency;
        private String visitorId;
        private String sessionId;
        private String voucherAmount;
        private String secondVoucherAmount;

        public Builder setAmount(String amount) {
            this.amount = amount;
            return this;
        }

        public Builder setCurrency(String currency) {
            this.currency = currency;
            return this;
        }

        public Builder setVisitorId(String visitorId) {
            this.visitorId = visitorId;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder setVoucherAmount(String voucherAmount) {
            this.voucherAmount = voucherAmount;
            return this;
        }

        public Builder setSecondVoucherAmount(String secondVoucherAmount) {
            this.secondVoucherAmount = secondVoucherAmount;
            return this;
        }

        /**
         * Same as build(false), so voucher amounts are included whenever they are set.
         */
        public String build() {
            return build(false);
        }

        public String build(boolean cardOnly) {
            List<String> events = new ArrayList<>();
            add(events, "amount", amount);
            add(events, "currency", currency);
            add(events, "visitor", visitorId);
            add(events, "session", sessionId);
            // With cardOnly true, both voucher values are skipped even if set. For example, amount
            // 120.00, currency GBP and voucherAmount 20 give amount=120.00,currency=GBP.
            if (!cardOnly) {
                add(events, "evoucher1", voucherAmount);
                add(events, "evoucher2", secondVoucherAmount);
            }
            return String.join(",", events);
        }

        /**
         * A null value leaves its name out entirely, so with nothing set, build returns an empty
         * string.
         */
        private static void add(List<String> events, String name, String value) {
            if (value != null) {
                events.add(name + "=" + value);
            }
        }
    }
}
