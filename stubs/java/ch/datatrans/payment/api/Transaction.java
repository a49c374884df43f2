// Stand-in for the Datatrans payment SDK (ch.datatrans.payment), which no registry serves:
// a payment transaction started with a mobile token.
package ch.datatrans.payment.api;

public final class Transaction {
    /** How the transaction runs. */
    public static final class Options {
        private boolean testing;

        public boolean isTesting() {
            return testing;
        }

        public void setTesting(boolean testing) {
            this.testing = testing;
        }
    }

    private final String mobileToken;
    private final Options options = new Options();

    public Transaction(String mobileToken) {
        this.mobileToken = mobileToken;
    }

    public Options getOptions() {
        return options;
    }
}
