/*
 * Maps DCCShowMode ordinals to the fixed case numbers 1 to 3 used by switch statements.
 */
package unnamed;

import ch.datatrans.payment.api.DCCShowMode;

public abstract class DccShowModeSwitchMap {

    public static final int[] $SwitchMap$ch$datatrans$payment$api$DCCShowMode;

    static {
        // Sized from values(), so any other constant maps to 0.
        int[] map = new int[DCCShowMode.values().length];
        map[DCCShowMode.ALWAYS.ordinal()] = 1;
        map[DCCShowMode.NEVER.ordinal()] = 2;
        map[DCCShowMode.SMART.ordinal()] = 3;
        $SwitchMap$ch$datatrans$payment$api$DCCShowMode = map;
    }
}
