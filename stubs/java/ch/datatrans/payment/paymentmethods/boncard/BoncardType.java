// Stand-in for the Datatrans payment SDK (ch.datatrans.payment), which no registry serves:
// the kinds of Boncard offered, each listed as its own item.
package ch.datatrans.payment.paymentmethods.boncard;

import ch.datatrans.payment.R;

public enum BoncardType {
    BONCARD(R.string.datatrans_sdk_boncard_title, R.drawable.dtpl_generic_credit_card);

    private final int titleId;
    private final int logo;

    BoncardType(int titleId, int logo) {
        this.titleId = titleId;
        this.logo = logo;
    }

    public final int getTitleId$lib_release() {
        return titleId;
    }

    public final int getLogo$lib_release() {
        return logo;
    }
}
