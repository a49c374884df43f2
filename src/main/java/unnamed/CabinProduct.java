package unnamed;

import com.ba.mobile.connect.json.nfs.CabinCode;

/**
 * The product that a cabin's price sells: its cabin code and its product name.
 */
public class CabinProduct {
    protected CabinCode cabin;
    protected String productName;

    public CabinCode getCabin() {
        return cabin;
    }

    public String getProductName() {
        return productName;
    }
}
