package com.ba.mobile.connect.xml.upgrade;

import java.math.BigDecimal;

/**
 * The prices of one upgrade offer: the base amount is the adult's price, the total the prices
 * of the passenger types the offer prices (adult, young adult, child, infant) added up.
 */
public class UpgradePriceBreakdown {

    private final POUOfferDetail offer;

    public UpgradePriceBreakdown(POUOfferDetail offer) {
        this.offer = offer;
    }

    public String getBaseAmount() {
        return offer.getAdultPrice().getAmount();
    }

    public String getTotalAmount() {
        BigDecimal total = BigDecimal.ZERO;
        for (UpgradePrice price : new UpgradePrice[]{offer.getAdultPrice(), offer.getYoungAdultPrice(), offer.getChildPrice(), offer.getInfantPrice()}) {
            if (price != null && price.getAmount() != null) {
                total = total.add(new BigDecimal(price.getAmount()));
            }
        }
        return total.toPlainString();
    }
}
