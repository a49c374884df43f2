// Stand-in for the 3-D Secure SDK (com.solretix.cardinalmobilesdk), which no registry serves.
// Only its shared instance is called; it runs no challenge, so no card is authenticated through it.
package com.solretix.cardinalmobilesdk;

public final class Cardinal {
    private static final Cardinal INSTANCE = new Cardinal();

    private Cardinal() {
    }

    public static Cardinal getInstance() {
        return INSTANCE;
    }
}
