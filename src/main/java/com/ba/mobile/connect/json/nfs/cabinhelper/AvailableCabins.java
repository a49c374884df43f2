/*
 * Turns five per-cabin string fields into two lists of cabin types. Each non-empty field adds its
 * cabin to a CabinClass2 list and a legacy list. Both getters rebuild the lists from the fields on
 * every call, so the lists follow the current field values.
 */
package com.ba.mobile.connect.json.nfs.cabinhelper;

import com.ba.mobile.enums.CabinTypeLegacy;

import java.util.ArrayList;
import java.util.List;

import unnamed.CabinClass2;
import unnamed.StringUtils2;

public class AvailableCabins {
    
    // Economy
    protected String M;

    // Premium Economy
    protected String W;

    // Business
    protected String C;

    // Business special case
    protected String J;

    // First
    protected String F;
    
    // Available cabins
    private List<CabinClass2> availableCabins = new ArrayList<>();

    // Legacy types
    private List<CabinTypeLegacy> availableCabinsLegacy = new ArrayList<>();
    
    // Helper
    public final void addCabin(String code, CabinClass2 fullCode, CabinTypeLegacy legacyCode) {
        // Both lists gain an entry or neither does, so position i in each names the same cabin.
        if (!StringUtils2.isEmpty(code)) {
            availableCabins.add(fullCode);
            availableCabinsLegacy.add(legacyCode);
        }
    }
    
    public List<CabinClass2> getAvailableCabins() {
        // The returned list is the same instance the next getter call clears and refills.
        refreshCabins();
        return availableCabins;
    }

    public List<CabinTypeLegacy> getAvailableCabinsLegacy() {
        refreshCabins();
        return availableCabinsLegacy;
    }
    
    // Clear and parse available cabins to simple list
    public final void refreshCabins() {

        // Clearing first keeps repeated getter calls from appending duplicates.
        availableCabins.clear();
        availableCabinsLegacy.clear();
        
        addCabin(M, CabinClass2.ECONOMY, CabinTypeLegacy.ECONOMY);
        addCabin(W, CabinClass2.PREMIUM_ECONOMY, CabinTypeLegacy.PREMIUM_ECONOMY);
        addCabin(C, CabinClass2.BUSINESS, CabinTypeLegacy.BUSINESS);
        // C and J both map to business, so when both are non-empty business appears twice in each
        // list.
        addCabin(J, CabinClass2.BUSINESS, CabinTypeLegacy.BUSINESS);
        addCabin(F, CabinClass2.FIRST, CabinTypeLegacy.FIRST);
    }
}
