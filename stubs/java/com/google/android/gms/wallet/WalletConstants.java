// Stand-in for Google Pay's wallet API (com.google.android.gms.wallet), which no registry that
// this build uses serves: the wallet environments.
package com.google.android.gms.wallet;

public final class WalletConstants {
    public static final int ENVIRONMENT_PRODUCTION = 1;
    public static final int ENVIRONMENT_TEST = 3;

    private WalletConstants() {
    }
}
